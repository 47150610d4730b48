#!/bin/bash
# Run by Maven (exec-maven-plugin, compile, before javac) with the compile class path as $1. Compiles the Kotlin
# sources with kotlinc on its own, then copies its classes into target/classes for javac and the tests.
# kotlinc writes to a folder of its own: given target/classes, which is on its class path too, it can't see the
# nested classes that the AARs unpacked there; and it reads only the R classes that the app's code uses (r-app),
# since the libraries' R sources hide their packages' classes from it.
set -euo pipefail
T=target; rm -rf $T/kotlin-classes
java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -module-name yinyue -cp "$1" -d $T/kotlin-classes src/main/java stubs/src $T/r-app $T/generated-sources/kapt/compile
cp -r $T/kotlin-classes/. $T/classes/
