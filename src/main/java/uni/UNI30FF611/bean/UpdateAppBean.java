/*
 * Holds status, note, newversion and url as strings, all four printed by toString.
 */
package uni.UNI30FF611.bean;

public class UpdateAppBean extends BaseBean{

    public String status;
    public String note;
    public String newversion;
    public String url;

    @Override
    public String toString() {
        return "UpdateAppBean{" +
                "status='" + status + '\'' +
                ", note='" + note + '\'' +
                ", newversion='" + newversion + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
