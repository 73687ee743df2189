/*
 * Reply of the topics call: the envelope plus the topics of one category. A Topic is also the
 * EventBus event of the topic picker: the picked (or newly typed, name only) topic is posted and
 * the publish screen takes it.
 */
package com.comm.dynamic.bean;

import com.module.common.base.RequestBean;

import java.util.List;

public class DynamicTopicBean extends RequestBean {
    public List<Topic> topic;

    public static class Topic {
        public int id;
        public String name;
        public String image;
        public int num;
    }
}
