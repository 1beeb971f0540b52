/*
 * Holds a contact's name, phone and note; toString quotes each string field.
 */
package uni.UNI30FF611.bean;

public class MyContacts {

    public String name;
    public String phone;
    public String note;

    @Override
    public String toString() {
        return "MyContacts{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
