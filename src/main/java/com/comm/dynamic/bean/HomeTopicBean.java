/*
 * One topic card of the lobby: the topic's id, name and picture, how many follow it and whether
 * the signed-in user does (hasFollow 1).
 */
package com.comm.dynamic.bean;

import java.io.Serializable;

public class HomeTopicBean implements Serializable {
    public int topicId;
    public String name;
    public String image;
    public int num;
    public int hasFollow;
}
