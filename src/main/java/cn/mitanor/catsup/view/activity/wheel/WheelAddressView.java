package cn.mitanor.catsup.view.activity.wheel;

/**
 * The wheel the listeners of this package are handed; the address dialog's WheelView is one.
 */
public interface WheelAddressView {
}
