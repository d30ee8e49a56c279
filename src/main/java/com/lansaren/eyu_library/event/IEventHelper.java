package com.lansaren.eyu_library.event;

import org.json.JSONObject;

/**
 * One analytics backend. EventHelper calls each method on every backend in its list, on the main
 * thread.
 */
public interface IEventHelper {
     void Init();

    /**
     * 记录一个事件
     *
     * @param event         事件名称
     * @param jsonStr  属性
     */
    void LogEvent(final String event, final String jsonStr);

    /**
     * 记录一个事件
     *
     * @param event         事件名称
     * @param jsonObject  属性
     */
    void LogEvent(final String event, final JSONObject jsonObject);

    /**
     * 标示用户登录
     *
     * @param userId  用户ID
     */
    void Login(final String userId);

    /**
     * 用户注销
     */
    void Logout();

    /**
     * 用户身份识别;一个不同id标识用户的唯一号
     * @param userId  用户ID
     */
    void Identify(final String userId);

    /**
     * 设置动态公共属性
     */
    void setSuperProperties(final String jsonStr);
    /**
     * 设置用户属性, 这将覆盖数据库中这个用户的任何现有属性。属性从左到右递增应用于记录的json对象中
     * {"level":14,"prop1":{"prop2":"foo"}}
     */
    void user_set(final String jsonStr);

    /**
     * 设置用户属性一次。此操作是幂等的：属性只能设置一次，并且更改该属性的值的后续尝试将被拒绝。
     */
    void user_setOnce(final String jsonStr);

    /**
     * 用户属性的增量。
     * @param  key 属性名称
     * @param  value 属性值
     */
    void user_add(final String key, final float value);

    /**
     * 一次将一个或多个值追加到列表类型的用户配置文件属性中。
     */
    void user_append(final String jsonStr);

    /**
     * 从用户配置文件中删除现有属性。
     * @param key 属性名称
     */
    void user_unset(final String[] key);

    /**
     * 删除整个用户配置文件。
     */
    void user_delete();
}
