/*
 * Lists one directory-name constant per media feature, each with its own label comment. The
 * private constructor blocks instantiation, so the class serves only as a namespace for these
 * strings.
 */
package com.mineno.tools.config;

public class FunctionDirConfig {

    public static final String DIR_CLIP 			= "clip";							// 视频剪辑
    public static final String DIR_REVERSE 		= "reverse";						// 视频倒放
    public static final String DIR_SPEED 			= "speed";							// 视频变速
    public static final String DIR_FILTER 		= "filter";							// 视频滤镜
    public static final String DIR_VOICE_CHANGE 	= "voice_change";					// 变声
    /**
     * The value is concat, so any lookup by directory name must use that string rather than the
     * constant's name.
     */
    public static final String DIR_CONTACT 		= "concat";							// 视频合并
    public static final String DIR_PUZZLE 		= "puzzle";							// 视频拼图
    public static final String DIR_TEMPLATE 		= "template";						// 视频片头模板
    public static final String DIR_AUDIO_REPLACE = "audio_replace";					// 视频配乐(视频变声)
    public static final String DIR_AUDIO_PICK 	= "audio_pick";						// 音频提取
    public static final String DIR_GIF 			= "gif";							// 图片生成GIF
    public static final String DIR_DOWNLOAD 		= "download";						// 抖音下载
    public static final String DIR_BACKGROUND 	= "background";						// 添加视频背景
    public static final String DIR_WATER_MARK 	= "water_mark";						// 增加或去除水印


    /**
     * Private and empty, so no instance can be created outside this class.
     */
    private FunctionDirConfig() {

    }

}
