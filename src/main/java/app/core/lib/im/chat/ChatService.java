/*
 * Retrofit service of the private chat: the signed-in user's chat profile, the friend list with
 * unread counts, the messages with one friend (fetching them marks the friend's messages read) and
 * sending one. A voice or video message is sent after its file was uploaded (UploadApi and the
 * upload SDK): its content is then the stored file's address (voice: "address^^seconds"). Form POSTs that RequestInterceptor turns into JSON with the headKey header.
 */
package app.core.lib.im.chat;

import com.module.im.chat.data.ChatHistoryListBean;
import com.module.im.chat.data.ChatSendResult;
import com.module.im.chat.data.ChatUserInfo;
import com.module.im.chat.friends.bean.ChatFriendListBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChatService {

    @POST("api/phone/chat/user/info")
    @FormUrlEncoded
    Observable<ChatUserInfo> getUserInfo(@Field("uid") long uid);

    @POST("api/phone/chat/friends")
    @FormUrlEncoded
    Observable<ChatFriendListBean> getFriends(@Field("uid") long uid, @Field("page") long page);

    @POST("api/phone/chat/history")
    @FormUrlEncoded
    Observable<ChatHistoryListBean> getHistory(@Field("uid") long uid, @Field("tid") long tid);

    /** msgType 0 text, 2 video, 3 voice; duration in seconds (voice), media size (video). */
    @POST("api/phone/chat/send")
    @FormUrlEncoded
    Observable<ChatSendResult> sendMsg(@Field("uid") long uid, @Field("tid") long tid,
                                       @Field("msgType") int msgType, @Field("content") String content,
                                       @Field("duration") int duration,
                                       @Field("mediaWidth") int mediaWidth, @Field("mediaHeight") int mediaHeight);
}
