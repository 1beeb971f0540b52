package uni.jz.frame.mvp.v;

/**
 * Marker for views hosted by a screen.
 */
public interface IActivityView {
}
