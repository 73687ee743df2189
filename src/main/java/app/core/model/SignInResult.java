/*
 * One daily sign-in reward: an entry of the twelve-cell board (UserSignInBean.awards, shown by
 * SignInDialog through SignInItem) and the reward drawn by a sign-in (data of api/user/signin/do,
 * request 1161). type 1 is a red-packet amount, type 2 coins. The first board entry also carries
 * the day count, the playing description and the times of the board.
 */
package app.core.model;

import java.io.Serializable;

public class SignInResult implements Serializable {
    private long id;
    private String name;
    private String image;
    private int type;
    private double amount;
    private String title;
    private String message;
    private String description;
    private int signDays;
    private String playingDesc;
    private int times;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public String getPlayingDesc() {
        return playingDesc;
    }

    public void setPlayingDesc(String playingDesc) {
        this.playingDesc = playingDesc;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
