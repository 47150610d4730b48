/*
 * Static helpers for a music-generation app: the tag word lists its pickers show, keyword
 * matching, app metadata and links to legal pages, per-user feature usage counts, a three-option
 * popup, output file paths for saved tracks, HTTP and network checks, and a spinning-image
 * animation. None of the methods keep state in this class. Usage counts live in AppStartupHelper
 * under keys built from the cached user name, and recordFeatureUse ties them together: it reads
 * the count, adds one, saves it and posts a RefreshEvent. The popup writes the chosen row into
 * MyApplication.selectedIndex before calling back.
 */
package com.cynemex.aimusic403.util;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.hongcaob.yinyue.R;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.event.RefreshEvent;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.AddFreeUseCountDto;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and one callback interface, so every caller shares the same behavior
 * and any state sits in the stores the methods call.
 */
public class MusicHelper {

    /**
     * Maps a style index from 0 to 10 to a fresh tag list, so callers may change the result. For
     * example, 1 gives the pop list and 9 the electronic list. Any other index, negative ones
     * included, returns null, so callers must check for null before use.
     */
    public static List<String> getStyleTags(int selectedStyle) {
        if (selectedStyle == 0) {
            return getEpicTags();
        } else if (selectedStyle == 1) {
            return getPopSubgenres();
        } else if (selectedStyle == 2) {
            return getLatinTags();
        } else if (selectedStyle == 3) {
            return getRockTags();
        } else if (selectedStyle == 4) {
            return getJazzTags();
        } else if (selectedStyle == 5) {
            return getCountryTags();
        } else if (selectedStyle == 6) {
            return getDanceTags();
        } else if (selectedStyle == 7) {
            return getHipHopTags();
        } else if (selectedStyle == 8) {
            return getRhythmTags();
        } else if (selectedStyle == 9) {
            return getElectronicTags();
        } else if (selectedStyle == 10) {
            return getMetalSubgenres();
        }
        return null;
    }

    /**
     * Works like getStyleTags for the second picker: indexes 0 to 10 choose the instrument, mood,
     * groove, era and similar lists, and any other index returns null.
     */
    public static List<String> getVibeTags(int instrumentsStyle) {
        if (instrumentsStyle == 0) {
            return getInstrumentTags();
        } else if (instrumentsStyle == 1) {
            return getMusicalTags();
        } else if (instrumentsStyle == 2) {
            return getGlamTags();
        } else if (instrumentsStyle == 3) {
            return getAmbientTags();
        } else if (instrumentsStyle == 4) {
            return getArtPopTags();
        } else if (instrumentsStyle == 5) {
            return getEmotionTags();
        } else if (instrumentsStyle == 6) {
            return getGrooveTags();
        } else if (instrumentsStyle == 7) {
            return getEnergeticTags();
        } else if (instrumentsStyle == 8) {
            return getDarkTags();
        } else if (instrumentsStyle == 9) {
            return getAtmosphereTags();
        } else if (instrumentsStyle == 10) {
            return getEraTags();
        }
        return null;
    }

    /**
     * Splits keywordsString on the ideographic enumeration comma and returns true as soon as one
     * non-empty piece appears as a substring of input. For example, input "爵士乐" with keywords
     * "摇滚、爵士" matches on the second piece.
     */
    public static boolean containsAnyKeyword(String input, String keywordsString) {
        if (keywordsString.contains("、")) {
            String[] keywordsArray = keywordsString.split("、");
            // Pieces can be empty, as with a leading comma or two commas in a row, so the check
            // below keeps an empty piece from matching every input.
            for (int i = 0; i < keywordsArray.length; i++) {
                if (!TextUtils.isEmpty(keywordsArray[i])) {
                    if (input.contains(keywordsArray[i])) {
                        return true;
                    }
                }
            }
        } else {
            // Without a separator the whole string is one keyword, and an empty keywordsString
            // never matches.
            if (!TextUtils.isEmpty(keywordsString)) {
                return input.contains(keywordsString);
            }
        }
        return false;
    }


    /**
     * Each tag getter below builds a new ArrayList on every call, so changes a caller makes never
     * reach the next caller. Some words appear in more than one list (节奏蓝调 appears in the pop,
     * jazz and hip-hop lists), so uniqueness holds only within a list.
     */
    public static List<String> getMetalSubgenres() {
        List<String> subgenres = new ArrayList<>();
        subgenres.add("黑金属");
        subgenres.add("死亡核");
        subgenres.add("死亡金属");
        subgenres.add("节日重金属");
        subgenres.add("重金属");
        subgenres.add("新金属");
        subgenres.add("力量金属");
        subgenres.add("金属核");

        return subgenres;
    }

    public static List<String> getPopSubgenres() {
        List<String> subgenres = new ArrayList<>();
        subgenres.add("流行音乐");
        subgenres.add("流行舞曲");
        subgenres.add("流行摇滚");
        subgenres.add("韩流音乐");
        subgenres.add("日流音乐");
        subgenres.add("节奏蓝调");
        subgenres.add("合成流行");
        subgenres.add("中国风");
        subgenres.add("日本风");
        subgenres.add("欧美风");
        return subgenres;
    }

    /**
     * Index 0 of getStyleTags, with twenty theme words in Chinese traditional and fantasy styles.
     */
    public static List<String> getEpicTags() {
        List<String> epicTags = new ArrayList<>();
        // 史诗主题关键词
        epicTags.add("禅意");
        epicTags.add("古韵电子");
        epicTags.add("戏曲");
        epicTags.add("宫廷");
        epicTags.add("田园");
        epicTags.add("诗词");
        epicTags.add("战争");
        epicTags.add("道教");
        epicTags.add("佛教");
        epicTags.add("童话");
        epicTags.add("唯美");
        epicTags.add("豪放");
        epicTags.add("伤感");
        epicTags.add("侠义");
        epicTags.add("浪漫");
        epicTags.add("民族");
        epicTags.add("古典");
        epicTags.add("民谣");
        epicTags.add("奇幻");
        epicTags.add("玄幻");

        return epicTags;
    }


    /**
     * Index 1 of getVibeTags. The last three entries carry their own explanations inline.
     */
    public static List<String> getMusicalTags() {
        List<String> musicalTags = new ArrayList<>();
        musicalTags.add("百老汇");
        musicalTags.add("歌舞表演");
        musicalTags.add("酒吧歌手");
        musicalTags.add("歌剧式");
        musicalTags.add("讲故事");
        musicalTags.add("酒吧歌曲"); // 酒吧歌曲类型
        musicalTags.add("戏剧性");   // 戏剧性，表演气质
        musicalTags.add("吟游诗人"); // 吟游诗人风格

        return musicalTags;
    }

    public static List<String> getLatinTags() {
        List<String> latinTags = new ArrayList<>();
        latinTags.add("波萨诺瓦");
        latinTags.add("拉丁爵士");
        latinTags.add("萨尔萨舞");
        latinTags.add("探戈");
        return latinTags;
    }

    public static List<String> getGlamTags() {
        List<String> glamPopTags = new ArrayList<>();
        glamPopTags.add("华丽");
        glamPopTags.add("闪耀");
        glamPopTags.add("活力爆发");
        return glamPopTags;
    }

    public static List<String> getRockTags() {
        List<String> rockTags = new ArrayList<>();
        rockTags.add("经典摇滚");
        rockTags.add("布鲁斯摇滚");
        rockTags.add("情绪");
        rockTags.add("华丽摇滚");
        rockTags.add("独立音乐");
        rockTags.add("工业摇滚");
        rockTags.add("朋克摇滚");
        rockTags.add("摇滚");
        rockTags.add("滑板摇滚");
        rockTags.add("滑板核");
        return rockTags;
    }

    /**
     * Index 3 of getVibeTags. Its wording differs from 环境音 in the electronic list, so a substring
     * match on one does not find the other.
     */
    public static List<String> getAmbientTags() {
        List<String> ambientTags = new ArrayList<>();
        ambientTags.add("环境音乐");
        ambientTags.add("电影");
        ambientTags.add("缓慢");
        ambientTags.add("稀疏");
        return ambientTags;
    }

    public static List<String> getJazzTags() {
        List<String> jazzTags = new ArrayList<>();
        jazzTags.add("比博普");
        jazzTags.add("福音");
        jazzTags.add("爵士");
        jazzTags.add("拉丁爵士");
        jazzTags.add("节奏蓝调");
        jazzTags.add("灵魂乐");
        return jazzTags;
    }

    public static List<String> getArtPopTags() {
        List<String> artPopTags = new ArrayList<>();
        artPopTags.add("艺术");
        artPopTags.add("新流行");
        artPopTags.add("进步");
        return artPopTags;
    }

    public static List<String> getCountryTags() {
        List<String> countryTags = new ArrayList<>();
        countryTags.add("草莓乐");
        countryTags.add("乡村音乐");
        countryTags.add("民谣");
        return countryTags;
    }

    public static List<String> getEmotionTags() {
        List<String> emotionTags = new ArrayList<>();
        emotionTags.add("欢快");
        emotionTags.add("悲伤");
        emotionTags.add("愤怒");
        emotionTags.add("平静");
        emotionTags.add("积极");
        emotionTags.add("消极");
        emotionTags.add("梦幻");
        emotionTags.add("神秘");
        emotionTags.add("恐怖");
        emotionTags.add("史诗");
        return emotionTags;
    }

    public static List<String> getDanceTags() {
        List<String> danceTags = new ArrayList<>();
        // 舞蹈相关的关键词添加到列表中
        danceTags.add("阿弗罗");
        danceTags.add("流行舞曲");
        danceTags.add("迪斯科");
        danceTags.add("配音步");
        danceTags.add("放克");
        danceTags.add("电子舞曲");
        danceTags.add("电子");
        danceTags.add("高能量");
        danceTags.add("浩室音乐");
        danceTags.add("迷幻舞曲");

        return danceTags;
    }

    public static List<String> getGrooveTags() {
        List<String> grooveTags = new ArrayList<>();
        // 律动相关的关键词添加到列表中
        grooveTags.add("迪斯科");
        grooveTags.add("切分节奏");
        grooveTags.add("悠扬");
        grooveTags.add("微醺");

        return grooveTags;
    }

    public static List<String> getHipHopTags() {
        List<String> hipHopTags = new ArrayList<>();
        hipHopTags.add("放克");
        hipHopTags.add("嘻哈");
        hipHopTags.add("节奏蓝调");
        hipHopTags.add("酸音乐");
        hipHopTags.add("说唱");
        hipHopTags.add("陷阱音乐");
        return hipHopTags;
    }

    public static List<String> getEnergeticTags() {
        List<String> energeticTags = new ArrayList<>();
        energeticTags.add("激进");
        energeticTags.add("热门曲目");
        energeticTags.add("力量");
        energeticTags.add("体育场");
        energeticTags.add("重踏");
        return energeticTags;
    }


    public static List<String> getDarkTags() {
        List<String> darkTags = new ArrayList<>();
        darkTags.add("黑暗");
        darkTags.add("末日");
        darkTags.add("戏剧性");
        darkTags.add("阴险");

        return darkTags;
    }

    public static List<String> getAtmosphereTags() {
        List<String> atmosphereTags = new ArrayList<>();
        atmosphereTags.add("虚幻");
        atmosphereTags.add("雄伟");
        atmosphereTags.add("神秘");

        return atmosphereTags;
    }

    public static List<String> getRhythmTags() {
        List<String> rhythmTags = new ArrayList<>();
        rhythmTags.add("舞厅");
        rhythmTags.add("配音");
        rhythmTags.add("雷鬼");
        rhythmTags.add("雷盖顿");
        rhythmTags.add("非洲节奏");

        return rhythmTags;
    }

    public static List<String> getElectronicTags() {
        List<String> electronicTags = new ArrayList<>();
        electronicTags.add("环境音");
        electronicTags.add("鼓贝斯");
        electronicTags.add("配音步");
        electronicTags.add("电子音乐");
        electronicTags.add("智能舞曲");
        electronicTags.add("合成流行");
        electronicTags.add("合成波");
        electronicTags.add("技术音乐");
        electronicTags.add("陷阱音乐");
        return electronicTags;
    }

    /**
     * Index 10 of getVibeTags. Besides decades it holds children's, prayer-call, lullaby and
     * choral tags, so it is not only about era.
     */
    public static List<String> getEraTags() {
        List<String> eraTags = new ArrayList<>();

        // 年代相关的关键词添加到列表中
        eraTags.add("现代");
        eraTags.add("90年代");
        eraTags.add("80年代");
        eraTags.add("70年代");
        eraTags.add("60年代");
        eraTags.add("儿童的");
        eraTags.add("祈祷呼唤");
        eraTags.add("摇篮曲");
        eraTags.add("合唱歌曲");

        return eraTags;
    }


    /**
     * Index 0 of getVibeTags, fourteen instruments in Western and Chinese styles plus voice and
     * music box.
     */
    public static List<String> getInstrumentTags() {
        List<String> instrumentTags = new ArrayList<>();

        // 乐器相关的关键词添加到列表中
        instrumentTags.add("吉他");
        instrumentTags.add("钢琴");
        instrumentTags.add("架子鼓");
        instrumentTags.add("贝斯");
        instrumentTags.add("小提琴");
        instrumentTags.add("大提琴");
        instrumentTags.add("长笛");
        instrumentTags.add("萨克斯管");
        instrumentTags.add("古琴");
        instrumentTags.add("二胡");
        instrumentTags.add("笛子");
        instrumentTags.add("琵琶");
        instrumentTags.add("人声");
        instrumentTags.add("音乐盒");

        return instrumentTags;
    }

    /**
     * Returns sixteen entries that line up by index with getGenreTags. Entry 0 is an empty prompt
     * to match the "默认" default, and entry i after that describes genre i; for example, index 3 is
     * a rock prompt for 摇滚. When either list changes, the other must change too so the indexes
     * stay in line.
     */
    public static List<String> getStylePrompts() {
        List<String> stylePrompts = new ArrayList<>();
        stylePrompts.add("");
        // 添加每种风格对应的提示信息
        stylePrompts.add("一首风格为古风的幸福歌曲");
        stylePrompts.add("一首风格为民谣的浪漫歌曲");
        stylePrompts.add("一首风格摇滚的深情的歌曲");
        stylePrompts.add("一首风格为古典的愉快的歌曲");
        stylePrompts.add("一首风格为说唱的青春洋溢的歌曲");
        stylePrompts.add("一首风格为乡村的轻快的歌曲");
        stylePrompts.add("一首风格为拉丁的充满希望的歌曲");
        stylePrompts.add("一首风格为流行的美好的歌曲");
        stylePrompts.add("一首风格为爵士的愉快的歌曲");
        stylePrompts.add("一首风格为布鲁斯的炫酷的歌曲");
        stylePrompts.add("一首风格为轻音乐的放松的歌曲");
        stylePrompts.add("一首风格为重金属的热情的歌曲");
        stylePrompts.add("一首风格为R&B欢快的歌曲");
        stylePrompts.add("一首风格为电子的温暖的歌曲");
        stylePrompts.add("一首风格为中国风的情感丰富的歌曲");
        return stylePrompts;
    }

    /**
     * Sixteen genre names in the same order as getStylePrompts, starting with the default entry at
     * index 0.
     */
    public static List<String> getGenreTags() {
        List<String> tags = new ArrayList<>();
        tags.add("默认");
        tags.add("古风");
        tags.add("民谣");
        tags.add("摇滚");
        tags.add("古典");
        tags.add("说唱");
        tags.add("乡村");
        tags.add("拉丁");
        tags.add("流行");
        tags.add("爵士");
        tags.add("布鲁斯");
        tags.add("轻音乐");
        tags.add("重金属");
        tags.add("R&B");
        tags.add("电子");
        tags.add("中国风");
        return tags;
    }

    /**
     * A separate genre list that is not tied to getStylePrompts by index, so its order can change
     * without breaking prompt lookup.
     */
    public static List<String> getPopularGenres() {
        List<String> popularGenres = new ArrayList<>();
        // 添加热门流派的关键词
        popularGenres.add("古风");
        popularGenres.add("流行");
        popularGenres.add("拉丁");
        popularGenres.add("摇滚");
        popularGenres.add("爵士");
        popularGenres.add("乡村");
        popularGenres.add("舞曲");
        popularGenres.add("城市音乐");
        popularGenres.add("雷鬼");
        popularGenres.add("缓拍");
        popularGenres.add("金属");

        return popularGenres;
    }

    /**
     * Index 0 is the random choice and indexes 1 and 2 pick a male or female voice, so code that
     * reads the picker relies on this order.
     */
    public static List<String> getVoiceGenderTags() {
        List<String> voiceGenderTags = new ArrayList<>();
        voiceGenderTags.add("随机");
        voiceGenderTags.add("男声");
        voiceGenderTags.add("女声");

        return voiceGenderTags;
    }

    /**
     * Eleven mood words ending in a catch-all "其它" entry at index 10.
     */
    public static List<String> getTrackMoodTags() {
        List<String> trackMoodTags = new ArrayList<>();
        trackMoodTags.add("乐器");
        trackMoodTags.add("抒情");
        trackMoodTags.add("派对");
        trackMoodTags.add("简约");
        trackMoodTags.add("电子");
        trackMoodTags.add("情绪氛围");
        trackMoodTags.add("跳舞");
        trackMoodTags.add("强硬");
        trackMoodTags.add("黑暗");
        trackMoodTags.add("神奇");
        trackMoodTags.add("其它");
        return trackMoodTags;
    }


    /**
     * 复制内容到剪贴板
     *
     * @param content 要复制的文本
     */
    public static void copyToClipboard(Context context, String content) {
        // The clipboard service is looked up from the given context each time. The new clip
        // replaces whatever the user had copied before.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个新的 ClipData 对象，并将内容设置到剪贴板
        ClipData clipData = ClipData.newPlainText("label", content);
        clipboardManager.setPrimaryClip(clipData);

    }

    public static boolean isOneKeyLoginEnabled() {
        // Reads a cached server config flag and treats a missing value as false, so one-key phone
        // login stays off until the config says otherwise.
        return CacheUtils.getConfigBoolean(SysConfigEnum.USE_PHONE_ONEKEY_LOGIN.getKeyName(), false);
    }

    /**
     * The file name is the key that FileUtils.getFileName derives from url, placed in the app's external cache
     * directory. Only the path is built; nothing is created or read.
     */
    public static File getDefaultImageCacheFile(String url) {
        String urlKey = com.blankj.utilcode.util.FileUtils.getFileName(url);
        String imageDir = MyApplication.getContext().getExternalCacheDir() + File.separator + urlKey;
        LogUtils.d("getDefaultImageCache = " + imageDir);
        return new File(imageDir);
    }

    /**
     * Returns the application label from the package manager and casts it to String. If the app's
     * own package can't be found the error is printed and the result is the empty string.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return (String) packageManager.getApplicationLabel(info);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads a manifest meta-data entry by key, as a string first and as an int second.
     */
    public static String getMetaValue(Context context, String key) {

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String value = info.metaData.getString(key);
            if (!TextUtils.isEmpty(value)) {
                // Values with the prefix have it removed. replace removes every occurrence, not
                // only the leading one, so "QQ12QQ" becomes "12".
                if (value.startsWith("QQ")) {
                    return value.replace("QQ", "");
                }
                return value;
            }

            // Numeric meta-data is not returned by getString, so an int value such as 12345 is
            // turned into "12345" here. An int of 0 can't be told apart from a missing key and
            // falls through.
            int intValue = info.metaData.getInt(key);
            if (intValue != 0) {
                return intValue + "";
            }
            // Here value is null or empty, since the non-empty case returned above.
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the privacy page link from the app label, the COMPANY_NAME meta value and the KEFU_QQ
     * value with its prefix and mail suffix removed. The values go into the query string as they
     * are.
     */
    public static String getPrivacyPolicyUrl(Context context) {
        String appName = MusicHelper.getAppName(context);
        String companyName = MusicHelper.getMetaValue(context, "COMPANY_NAME");
        String keFuQQ = MusicHelper.getMetaValue(context, "KEFU_QQ").replace("QQ", "").replace("@qq.com", "");
        return "http://privacy.example/aitool.html?n=" + appName + "&gs=" + companyName + "&qq=" + keFuQQ;
    }

    /**
     * Both of these links are fixed, and the context parameter is not used.
     */
    public static String getOtherSdkPrivacyUrl(Context context) {
        return "http://privacy.example/aitool_other_sdk.html";
    }

    public static String getPersonalPrivacyUrl(Context context) {
        return "http://privacy.example/aitool_personal.html";
    }

    /**
     * Same query parameters as getPrivacyPolicyUrl, for the user agreement page.
     */
    public static String getUserAgreementUrl(Context context) {
        String appName = MusicHelper.getAppName(context);
        String companyName = MusicHelper.getMetaValue(context, "COMPANY_NAME");
        String keFuQQ = MusicHelper.getMetaValue(context, "KEFU_QQ").replace("QQ", "").replace("@qq.com", "");
        return "http://privacy.example/user_agreement.html?n=" + appName + "&gs=" + companyName + "&qq=" + keFuQQ;
    }

    /**
     * Same query parameters again, for the membership agreement page.
     */
    public static String getVipAgreementUrl(Context context) {
        String appName = MusicHelper.getAppName(context);
        String companyName = MusicHelper.getMetaValue(context, "COMPANY_NAME");
        String keFuQQ = MusicHelper.getMetaValue(context, "KEFU_QQ").replace("QQ", "").replace("@qq.com", "");
        return "http://privacy.example/vip_agreement.html?n=" + appName + "&gs=" + companyName + "&qq=" + keFuQQ;
    }

    /**
     * Stores modifyTime under the user name followed by featureName exactly as given, with no
     * lowercasing and no underscore added. It hits the same key as saveFeatureUsageCount and
     * getFeatureUsageCount only when the caller passes the lowercase "function_sub" form already.
     */
    public static void setFeatureCount(String featureName, int modifyTime) {
        Log.e("11111", "feature.name() = " + featureName);
        AppStartupHelper.put(CacheUtils.getUserPassword().getUserName() + featureName, modifyTime);
    }

    /**
     * The key is the cached user name plus the lowercase "function_subFeature". For example,
     * function "Make" and subFeature "Song" for user u give "umake_song", so each account keeps
     * its own counts on a shared device.
     */
    public static void saveFeatureUsageCount(String function, String subFeature, int num) {
        String featureName = function + "_" + subFeature;
        Log.e("11111", "feature.name() = " + featureName);
        String finalName = featureName.toLowerCase();
        AppStartupHelper.put(CacheUtils.getUserPassword().getUserName() + finalName, num);
    }

    /**
     * Called with the row index (0, 1 or 2) the user tapped in showOptionPopup.
     */
    public interface OptionSelectListener {
        void onSelect(int option);
    }

    /**
     * Builds, but does not show, a 120dp-wide focusable popup with three rows, and the caller must
     * show it. toggleBackground runs here and again on dismiss, so each shown popup turns the
     * background effect on once and off once.
     */
    public static PopupWindow showOptionPopup(final FragmentActivity activity, final View v, final OptionSelectListener listener, int selectedIndex) {
        ActivityHelper.toggleBackground(activity);
        View layout = LayoutInflater.from(activity).inflate(R.layout.popupwindow_layout1, null);

        TextView tv1 = layout.findViewById(R.id.tv1);
        TextView tv2 = layout.findViewById(R.id.tv2);
        TextView tv3 = layout.findViewById(R.id.tv3);

        ImageView img1 = layout.findViewById(R.id.img1);
        ImageView img2 = layout.findViewById(R.id.img2);
        ImageView img3 = layout.findViewById(R.id.img3);

        int width = SizeUtils.dp2px(120);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The last argument makes the popup focusable, which together with outside touch lets a
        // tap outside or the back key dismiss it and fire the listener below.
        final PopupWindow popupWindow = new PopupWindow(layout, width, height, true);
        popupWindow.setOutsideTouchable(true); // 设置触摸窗口外可取消显示
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The outer v is hidden on every dismiss, whether the user picked a row or tapped
                // outside.
                ActivityHelper.toggleBackground(activity);
                v.setVisibility(View.GONE);
            }
        });

        // Each row writes the shared MyApplication.selectedIndex before calling the listener, so
        // the listener already sees the new value, then dismisses. The click parameter named v
        // hides the outer v inside these handlers.
        layout.findViewById(R.id.lin1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.selectedIndex = 0;
                listener.onSelect(0);
                popupWindow.dismiss();
            }
        });

        layout.findViewById(R.id.lin2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.selectedIndex = 1;
                listener.onSelect(1);
                popupWindow.dismiss();
            }
        });

        layout.findViewById(R.id.lin3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.selectedIndex = 2;
                listener.onSelect(2);
                popupWindow.dismiss();
            }
        });

        // 设置选中状态
        if (selectedIndex == 0) {
            tv1.setTextColor(Color.parseColor("#05FFCD")); // 设置选中状态的颜色
            img1.setVisibility(View.VISIBLE);
            tv2.setTextColor(Color.parseColor("#ffffff"));
            img2.setVisibility(View.INVISIBLE);
            tv3.setTextColor(Color.parseColor("#ffffff"));
            img3.setVisibility(View.INVISIBLE);
        } else if (selectedIndex == 1) {
            tv1.setTextColor(Color.parseColor("#ffffff"));
            img1.setVisibility(View.INVISIBLE);
            tv2.setTextColor(Color.parseColor("#05FFCD"));
            img2.setVisibility(View.VISIBLE);
            tv3.setTextColor(Color.parseColor("#ffffff"));
            img3.setVisibility(View.INVISIBLE);
        } else if (selectedIndex == 2) {
            tv1.setTextColor(Color.parseColor("#ffffff"));
            img1.setVisibility(View.INVISIBLE);
            tv2.setTextColor(Color.parseColor("#ffffff"));
            img2.setVisibility(View.INVISIBLE);
            tv3.setTextColor(Color.parseColor("#05FFCD"));
            img3.setVisibility(View.VISIBLE);
        }
        return popupWindow;
    }

    /**
     * Returns a path for a new audio file without creating the file. The name is the cleaned music
     * name, an underscore, a yyyyMMdd_HHmmss timestamp and suffix, which must carry its own dot.
     * Timestamps are only to the second, so two calls in the same second with the same name and
     * suffix give the same path.
     */
    public static File createOutputFile(Context context, String suffix, String musicName) {
        if (!TextUtils.isEmpty(musicName)) {
            // Characters that file systems reject become underscores, and line breaks and spaces
            // are removed. For example, "My/Song: 1" becomes "My_Song_1". An empty name is left as
            // it is.
            musicName = musicName
                    .replaceAll("/", "_")
                    .replace("\\", "_")
                    .replaceAll(":", "_")
                    .replaceAll("\\*", "_")
                    .replaceAll("\\?", "_")
                    .replaceAll("\"", "_")
                    .replaceAll("<", "_")
                    .replaceAll(">", "_")
                    .replaceAll("\\|", "_")
                    .replaceAll("\n", "")
                    .replaceAll(" ", "");
        }
        // This runs before the version check, so the public DCIM/MP3yydd directory is looked up
        // and possibly created even on the branch that doesn't use it.
        String musicStorageDir = getMusicStorageDir();
        // Only on releases after Q. If the app-specific Music directory is unavailable, the file
        // goes to the root of the app's external files directory. Otherwise it goes to the public
        // Music directory, and no directory is created on this path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) == null) {
                String audioStorageDir = context.getExternalFilesDir(null).getAbsolutePath();
                @SuppressLint("SimpleDateFormat")
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
                return new File(audioStorageDir + File.separator + musicName + "_" + timestamp + suffix);
            }
            @SuppressLint("SimpleDateFormat")
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), musicName + "_" + timestamp + suffix);
        } else {
            // On Q and older the public DCIM/MP3yydd directory comes first. If it can't be
            // created, the file falls back to an MP3yydd folder in the app's external files
            // directory.
            if (!TextUtils.isEmpty(musicStorageDir)) {
                @SuppressLint("SimpleDateFormat")
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
                return new File(musicStorageDir + File.separator + musicName + "_" + timestamp + suffix);
            }

            try {
                String cacheDir = context.getExternalFilesDir("").getAbsolutePath() + "/MP3yydd";
                File cacheFile = new File(cacheDir);
                if (!cacheFile.exists()) {
                    // If the fallback folder can't be made, null is returned. Any exception on
                    // this path is swallowed and also ends in the final null.
                    if (!cacheFile.mkdirs()) {
                        return null;
                    }
                }

                @SuppressLint("SimpleDateFormat")
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
                return new File(cacheFile.getPath() + File.separator + musicName + "_" + timestamp + suffix);
            } catch (Exception e) {
            }
        }
        return null;
    }

    // 公共图片目录下的 DCIM/MP3yydd，无法创建时返回 null
    public static String getMusicStorageDir() {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DCIM/MP3yydd");
        // The exists check comes first because mkdirs returns false for a directory that already
        // exists, which would wrongly report failure.
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return null;
            }
        }
        return storageDir.getPath();
    }

    /**
     * Opens a GET request with 90-second connect and read timeouts, and returns the body stream
     * only on HTTP 200.
     */
    public static InputStream openUrlStream(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(90000);
            connection.setConnectTimeout(90000);
            connection.setRequestMethod("GET");

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // The connection stays open while the stream is read, so the caller owns the
                // stream and must close it.
                return connection.getInputStream();
            }
            // Any status other than 200 disconnects and returns null, and so does an IOException,
            // so callers can't tell a server error from a network failure.
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A network counts as connected only when the active NetworkInfo exists, reports isConnected
     * and is in the CONNECTED state. A missing service, no active network or any exception gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lowercases both names, calls the API service's addFreeUseCount with "function_sub", then
     * raises the local count by one and posts a RefreshEvent so subscribers reload counts.
     */
    public static void recordFeatureUse(FeatureEnum function, String subFeature) {
        String functionName = function.name().toLowerCase();
        String subFeatureName = subFeature.toLowerCase();

        // 调用后台接口添加功能的使用次数
        HttpUtils.getInstance().getService(CommonApiService.class)
                .addFreeUseCount(new AddFreeUseCountDto(functionName + "_" + subFeatureName));

        // The lowercase subFeatureName is passed here and getFeatureUsageCount lowercases the
        // whole key again, so the read and the save below use the same key. A stored 2 becomes 3.
        int modifyTime = getFeatureUsageCount(function, subFeatureName) + 1; // 每个功能自己计算
        saveFeatureUsageCount(functionName, subFeatureName, modifyTime);

        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Builds "FUNCTION_sub", lowercases all of it and prefixes the user name, the same key
     * saveFeatureUsageCount writes. A missing entry reads as 0.
     */
    public static int getFeatureUsageCount(FeatureEnum function, String subFeature) {
        String featureName = function.name() + "_" + subFeature;
        Log.e("11111", "feature.name() = " + featureName);
        return (int) AppStartupHelper.get(CacheUtils.getUserPassword().getUserName() + featureName.toLowerCase(), 0);
    }

    /**
     * Returns an animator that is not started: one full turn every 8 seconds, repeating forever.
     * The linear interpolator keeps the speed even where one turn meets the next. Because it never
     * stops by itself, the caller must start it and cancel it.
     */
    public static ObjectAnimator createRotateAnimator(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        animator.setDuration(8000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

}
