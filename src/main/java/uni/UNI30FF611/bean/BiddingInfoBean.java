/*
 * Holds one bidding record whose fields use Chinese identifiers, each pinned by @SerializedName to
 * the identical JSON key.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class BiddingInfoBean extends BaseBean {

    @SerializedName("全部内容")
    public String 全部内容;
    @SerializedName("公告类型")
    public String 公告类型;
    @SerializedName("截止时间")
    public String 截止时间;
    @SerializedName("所属行业")
    public String 所属行业;
    @SerializedName("招标产品")
    public String 招标产品;
    @SerializedName("招标地区")
    public String 招标地区;
    @SerializedName("招标方式")
    public String 招标方式;
    @SerializedName("招标机构")
    public String 招标机构;
    @SerializedName("标题")
    public String 标题;
    @SerializedName("项目编号")
    public String 项目编号;
    /**
     * Every value here is a String, so any numeric or date content arrives unparsed and callers
     * must convert it themselves.
     */
    @SerializedName("预算金额")
    public String 预算金额;
}
