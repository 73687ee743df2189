/*
 * A feed entry's raw and display fields, detached from the item's LiveData and upload state
 * (DynamicItemBean.switchToInfo): what a detail or comment screen is given.
 */
package app.dynamic.core.model;

import java.io.Serializable;

public class DynamicInfo implements Serializable {
    public int id;
    public long uid;
    public int sex;
    public String content;
    public int likeNum;
    public long createTime;
    public String name;
    public String avatar;
    public boolean agree;
    public String images;
    public int level;
    public String topic;
    public int topicId;
    public int showFee;
    public int payFeeState;
    public int commentNum;
    public int hasLike;
    public int hasFollow;
    public String uiCreateTime;
    public String uiLikeNum;
    public String uiCommentNum;
    public int uiIsLikeImg;
    public boolean isSelf;
}
