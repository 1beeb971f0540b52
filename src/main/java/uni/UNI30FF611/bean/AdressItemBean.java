/*
 * Holds one address record: contact name, mobile, province, city, area and info text, each bound
 * by @SerializedName to the JSON key of the same name.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class AdressItemBean {

    /**
     * The numeric fields are boxed Integers, so an absent value stays null rather than 0; unboxing
     * a null throws NullPointerException.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("mid")
    public Integer mid;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("area")
    public String area;
    @SerializedName("info")
    public String info;
    @SerializedName("type")
    public Integer type;
    @SerializedName("created")
    public Integer created;
    @SerializedName("updated")
    public Integer updated;

    /**
     * Builds a readable dump of every field, with strings quoted; a null field prints as null.
     */
    @Override
    public String toString() {
        return "AdressItemBean{" +
                "id=" + id +
                ", mid=" + mid +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", info='" + info + '\'' +
                ", type=" + type +
                ", created=" + created +
                ", updated=" + updated +
                '}';
    }
}
