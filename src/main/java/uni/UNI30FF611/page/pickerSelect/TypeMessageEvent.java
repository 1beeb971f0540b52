package uni.UNI30FF611.page.pickerSelect;

/**
 * EventBus event: closes the type popup.
 */
public class TypeMessageEvent {
}
