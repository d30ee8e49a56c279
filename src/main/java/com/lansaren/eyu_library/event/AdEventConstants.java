/*
 * Holds the analytics event names for ad events, in four groups: rewarded, interstitial, banner
 * and native. Each value is the constant's own name with "eyu_ad_" in front, so reward_ad_click is
 * recorded as eyu_ad_reward_ad_click. All four groups share the load-require, load-success,
 * load-failed, show-require, show-start, show-failed, click, close, impression and revenue stages.
 * Some groups add stages of their own. AdListener sends the load-success, show-start, show-failed,
 * click, close, reward and revenue names, and EventHelper passes each one to every registered
 * backend, so changing a value changes the name that every backend records.
 */
package com.lansaren.eyu_library.event;

public class AdEventConstants {
    /**
     * Rewarded group; reward_ad_reward is a stage no other format has, and AdListener logs it only
     * when a rewarded ad reports a reward.
     */
    public static final String reward_ad_load_require = "eyu_ad_reward_ad_load_require";
    public static final String reward_ad_load_success = "eyu_ad_reward_ad_load_success";
    public static final String reward_ad_load_failed = "eyu_ad_reward_ad_load_failed";
    public static final String reward_ad_show_require = "eyu_ad_reward_ad_show_require";
    public static final String reward_ad_show_start = "eyu_ad_reward_ad_show_start";
    public static final String reward_ad_show_failed = "eyu_ad_reward_ad_show_failed";
    public static final String reward_ad_click = "eyu_ad_reward_ad_click";
    public static final String reward_ad_close = "eyu_ad_reward_ad_close";
    public static final String reward_ad_reward = "eyu_ad_reward_ad_reward";
    public static final String reward_ad_impression = "eyu_ad_reward_ad_impression";
    public static final String reward_ad_revenue = "eyu_ad_reward_ad_revenue";

    /**
     * Interstitial group: the shared stages plus a skip stage.
     */
    public static final String inter_ad_load_require = "eyu_ad_inter_ad_load_require";
    public static final String inter_ad_load_success = "eyu_ad_inter_ad_load_success";
    public static final String inter_ad_load_failed = "eyu_ad_inter_ad_load_failed";
    public static final String inter_ad_show_require = "eyu_ad_inter_ad_show_require";
    public static final String inter_ad_show_failed = "eyu_ad_inter_ad_show_failed";
    public static final String inter_ad_show_start = "eyu_ad_inter_ad_show_start";
    public static final String inter_ad_click = "eyu_ad_inter_ad_click";
    public static final String inter_ad_close = "eyu_ad_inter_ad_close";
    public static final String inter_ad_skip = "eyu_ad_inter_ad_skip";
    public static final String inter_ad_impression = "eyu_ad_inter_ad_impression";
    public static final String inter_ad_revenue = "eyu_ad_inter_ad_revenue";

    /**
     * Banner group, declared in a different order from the others; it adds render success, render
     * failure and dislike stages.
     */
    public static final String banner_ad_load_require = "eyu_ad_banner_ad_load_require";
    public static final String banner_ad_load_success = "eyu_ad_banner_ad_load_success";
    public static final String banner_ad_load_failed = "eyu_ad_banner_ad_load_failed";
    public static final String banner_ad_show_require = "eyu_ad_banner_ad_show_require";
    public static final String banner_ad_show_failed = "eyu_ad_banner_ad_show_failed";
    public static final String banner_ad_render_success = "eyu_ad_banner_ad_render_success";
    public static final String banner_ad_render_failed = "eyu_ad_banner_ad_render_failed";
    public static final String banner_ad_revenue = "eyu_ad_banner_ad_revenue";
    public static final String banner_ad_show_start = "eyu_ad_banner_ad_show_start";
    public static final String banner_ad_click = "eyu_ad_banner_ad_click";
    public static final String banner_ad_close = "eyu_ad_banner_ad_close";
    public static final String banner_ad_impression = "eyu_ad_banner_ad_impression";
    public static final String banner_ad_dislike = "eyu_ad_banner_ad_dislike";

    /**
     * Native group, holding only the stages that all four formats share.
     */
    public static final String native_ad_load_require = "eyu_ad_native_ad_load_require";
    public static final String native_ad_load_success = "eyu_ad_native_ad_load_success";
    public static final String native_ad_load_failed = "eyu_ad_native_ad_load_failed";
    public static final String native_ad_show_require = "eyu_ad_native_ad_show_require";
    public static final String native_ad_show_start = "eyu_ad_native_ad_show_start";
    public static final String native_ad_show_failed = "eyu_ad_native_ad_show_failed";
    public static final String native_ad_click = "eyu_ad_native_ad_click";
    public static final String native_ad_close = "eyu_ad_native_ad_close";
    public static final String native_ad_impression = "eyu_ad_native_ad_impression";
    public static final String native_ad_revenue = "eyu_ad_native_ad_revenue";
}
