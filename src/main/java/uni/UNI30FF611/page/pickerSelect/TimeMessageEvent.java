package uni.UNI30FF611.page.pickerSelect;

/**
 * EventBus event: closes the time popup.
 */
public class TimeMessageEvent {
}
