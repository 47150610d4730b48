/*
 * Defines three task states, each carrying a fixed description string exposed through getDesc.
 */
package com.cynemex.aimusic403.net.constants;

public enum TaskStatusEnum {

    PENDING("待处理"),
    SUCCESS("处理成功"),
    FAILED("处理失败");
    public String desc;

    TaskStatusEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
