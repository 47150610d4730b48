#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put every AAR into target/aar.
# 1) unpacks each AAR, 2) puts its classes.jar (+ libs/*.jar) into target/classes, 3) makes its res/ digestible
# for Debian's aapt v1, 4) runs aapt -> target/resources.ap_ + R.java for the app and every AAR package,
# compiles the R classes, 5) writes Robolectric's test_config.properties.
set -euo pipefail
T=target; FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $T/aars $T/generated-sources/r $T/resources.ap_; mkdir -p $T/aars $T/classes $T/generated-sources/r $T/fwx/res/values $T/test-classes/com/android/tools
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar); unzip -q -o "$f" -d $T/aars/$n
  [ -f $T/aars/$n/classes.jar ] && unzip -q -o $T/aars/$n/classes.jar -d $T/classes
  for j in $T/aars/$n/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
done
python3 android/sanitize.py $T/aars/*/res
# android:lStar (API 31) is missing from API 29's framework-res: add it in a tiny overlay of package 'android'.
echo '<manifest package="android"/>' > $T/fwx/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/fwx/res/values/attrs.xml
aapt package -f -x -M $T/fwx/AndroidManifest.xml -S $T/fwx/res -I $FW -F $T/fwx/android-extra.apk 2>&1 | grep -v "entry count inconsistent" || true
S=(); P=(com.mobile.auth com.just.agentweb com.wx.ovalimageview)
for d in $T/aars/*/; do
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I $T/fwx/android-extra.apk -I $FW -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" 2>&1 | grep -v '0x01010647\|entry count inconsistent' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed"; exit 1; }
# The R classes change only with the resources: they are compiled here, when they have changed, not with every build.
sum=$(find $T/generated-sources/r -name R.java | sort | xargs cat | md5sum)
if [ "$sum" != "$(cat $T/r.sum 2>/dev/null)" ]; then
  find $T/generated-sources/r -name R.java > $T/r.files
  javac -nowarn -encoding UTF-8 -J-Xmx2g -d $T/classes @$T/r.files
  echo "$sum" > $T/r.sum
fi
# The R classes that the app's own code reads, as sources for kotlinc (see android/kotlinc.sh).
rm -rf $T/r-app; for p in com/hongcaob/yinyue com/mobile/auth com/just/agentweb com/wx/ovalimageview; do
  mkdir -p $T/r-app/$p; cp $T/generated-sources/r/$p/R.java $T/r-app/$p/; done
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOT
