/*
 * Mirrors one contact record; most fields are untyped Object, so their contents keep no fixed
 * type, while displayName, id, target and phoneNumbers are typed.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class ContactsBean {

    public Object addresses;
    public Object birthday;
    public Object categories;
    public String displayName;
    public Object emails;
    public int id;
    public Object ims;
    public Object name;
    public Object nickname;
    public Object note;
    public Object organizations;
    public List<PhoneNumbersDTO> phoneNumbers;
    public Object photos;
    public Object rawId;
    public int target;
    public Object urls;

    /**
     * One phone entry: id and value are strings, and pref is a boolean flag.
     */
    public static class PhoneNumbersDTO {

        public String id;
        public boolean pref;
        public String type;
        public String value;
    }
}
