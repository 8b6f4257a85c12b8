/*
 * Holds a content as Gson reads it, adding to BaseContent the publish time, texts, a live room's
 * stream, gifts, payment options and its raffle and vote bindings. Most fields are only read back;
 * a few setters let code build or adjust one. toTop turns it into the record a like is kept as.
 */
package com.almetor.app.bean;

import com.almetor.app.ui.liveroom.bean.Flower;
import com.almetor.app.ui.liveroom.bean.Reward;
import com.google.gson.annotations.SerializedName;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.top.TopBean;

import java.util.List;

/**
 * A content of a column as the app's lists show it; a live room also carries its stream, its
 * gifts and what it is bound to.
 */
public class Content extends BaseContent {
    /**
     * payType is matched against these exactly in isWeChatPay and isAlipay, and as substrings in
     * isBothPay.
     */
    private static final String WECHAT = "WeChat";
    private static final String ALIPAY = "Alipay";

    /**
     * Filled from the JSON key "time"; the annotation must stay if the field is renamed.
     */
    @SerializedName("time")
    private String publishTime;
    private String summary;
    /**
     * This, not id, goes into the TopBean built by toTop.
     */
    private int realId;
    private String code;
    private String description;
    private String introduction;
    private String liveUrl;
    private boolean livePlay;
    private int partCount;
    private int topCount;
    private int styleType;
    private boolean supportFlowers;
    private boolean supportDonation;
    /** "WeChat", "Alipay" or both, comma separated. */
    private String payType;
    private int relatedRaffleId;
    private int bindRaffleId;
    private int bindRaffleForm;
    private int relatedVoteId;
    private int relatedVoteRaffleId;
    private int raffleForm;
    private int lottery_type;
    /**
     * Filled from the JSON key "backersList".
     */
    @SerializedName("backersList")
    private List<Backer> mBackersList;
    private List<Flower> flowerList;
    private List<Reward> rewardList;

    /** A sponsor of a live room. */
    public static class Backer {
        private String backerURL;

        public String getBackerURL() {
            return backerURL;
        }
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * id and contentType are BaseContent's fields, set here directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTypeContent(TypeContent typeContent) {
        // Stores the enum's value(), so getContentType returns that int.
        contentType = typeContent.value();
    }

    public int getContentType() {
        return contentType;
    }

    public int getRealId() {
        return realId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /** The room is live now, so it plays at once. */
    public boolean iSLivePlay() {
        return livePlay;
    }

    public int getPartCount() {
        return partCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Exact and case-sensitive: "WeChat,Alipay" is false here and in isAlipay but true in
     * isBothPay; a null payType gives false.
     */
    public boolean isWeChatPay() {
        return WECHAT.equals(payType);
    }

    public boolean isAlipay() {
        return ALIPAY.equals(payType);
    }

    public boolean isBothPay() {
        // Substring checks make order and separator irrelevant: "Alipay;WeChat" is also true.
        return payType != null && payType.contains(WECHAT) && payType.contains(ALIPAY);
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public List<Backer> getmBackersList() {
        return mBackersList;
    }

    public List<Flower> getFlowerList() {
        return flowerList;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    /** What a like of this content is kept as. */
    public TopBean toTop() {
        // Built from realId and contentType, so two contents sharing both map to the same like.
        return new TopBean(realId, contentType);
    }
}
