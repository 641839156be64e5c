package net.ot24.et.policy;

import android.content.Context;
import android.content.Intent;

/***
 *
 * 模块类
 * 应用模块需继承此类并重载该类中的相关方法这些方法都是快速扩展的接口
 *
 */
public abstract class Module {

    /**
     * Subclasses must supply a name, pages, launch intents, a service class and lifecycle hooks.
     */
    public abstract String getName();

    public abstract void onInit();

    /**
     * Defaults to "1" unless a subclass overrides it.
     */
    public String getVersion() {
        return "1";
    }

    /**
     * 设置模块标志
     *
     * @param flag  标志
     * @param enabled 是否启用
     */
    public void setFlag(String flag,boolean enabled) {
    }

    /**
     * 模块副标题
     */
    public String getSubtitle() {
        // Defaults to no subtitle.
        return "";
    }

    /**
     * 获取模块类
     */
    public abstract Class getPageClass();

    /**
     * 获取模块启动类
     */
    public abstract Intent createLaunchIntent();

    /**
     * 准备模块
     */
    public abstract void onPrepare();

    /**
     * 释放模块
     */
    public abstract void onRelease();

    //get page
    public abstract Intent createIntent(Context context);

    //加入事件
    public void onEnter(Context context) {
    }

    //退出事件
    public void onLeave(Context context) {
    }

    /**
     * 服务器下发的图片地址（如充值提示图片），模块可预先下载
     */
    public void loadImage(String url) {
    }

    /**
     * 收到信息
     */
    public void onMessage(String msg) {
    }

    public abstract Class getServiceClass();

    public void onExit() {
    }

    /**
     * 刷新
     */
    public abstract void onRefresh();

    /**
     * 页事件
     *
     * @param eventName 事件名称
     * @param path      路径
     */
    public void onEvent(String eventName,String path) {

    }
}
