/*
 * Holds dependency declarations of a build script as plain text lines. Each line is indented four
 * spaces, and most use the implementation configuration; nothing in this class parses or applies
 * them.
 */
package app.listeners;

/**
 * There is no declared constructor, so the compiler supplies a public one; all the content is
 * static.
 */
public final class GradleDependencies {
    /**
     * final fixes only the array reference, so callers can still replace elements. Entries are
     * plain strings in declaration order: one includes every jar and aar file from the libs
     * directory, one points to a local project module, and the rest are quoted group, artifact and
     * version coordinates. Two coordinates are listed twice, so the length is greater than the
     * count of distinct dependencies. The last element is a script condition that tests a line for
     * the word implementation, not a dependency itself.
     */
    public static final String[] dependencyLines = {
            "    implementation fileTree(include: ['*.jar','*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'org.litepal.android:core:2.0.0'",
            "    implementation 'androidx.multidex:multidex:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:3.0.1'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:3.2.8'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
            "    implementation 'com.alibaba:fastjson:1.2.56'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'com.xw.repo:bubbleseekbar:3.20-lite'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.sothree.slidinguppanel:library:3.4.0'",
            "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'jp.wasabeef:glide-transformations:4.0.1'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'cn.bingoogolapple:bga-qrcode-zxing:1.3.6'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'cn.bingoogolapple:bga-refreshlayout-androidx:2.0.0@aar'",
            "    implementation 'com.github.SuperKung:DashboardView:1.2.1'",
            "    implementation 'com.google.android:flexbox:1.0.0'",
            "    implementation 'com.github.CymChad:BaseRecyclerViewAdapterHelper:2.9.40'",
            "    implementation 'com.github.PhilJay:MPAndroidChart:v3.1.0'",
            "    implementation project(':calendarview')",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.github.zyyoona7:wheelview:1.0.5'",
            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'com.github.mmin18:realtimeblurview:1.2.1'",
            "        if (line.contains('implementation')) {"
    };

}
