/*
 * Shows a bottom-sheet dialog with three WheelView columns for province, city and district, filled
 * from lists of maps passed to the constructor. Each wheel's selection is passed on to the
 * matching OnSelected callback. refreshCity and refreshDistrict reload the lower wheels, for
 * example after a province is picked. The wheels are created in onCreateDialog, so both refresh
 * methods need that to have run first. onStart then stretches the window to the full screen width,
 * makes it 35% of the screen height and pins it to the bottom.
 */
package cn.mitanor.catsup.view.activity.address;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.mitanor.catsup.R;

import java.util.List;
import java.util.Map;

/**
 * Turns off the lint check that flags a fragment constructor with arguments, like the one below.
 */
@SuppressLint("ValidFragment")
public class AddressDialog extends DialogFragment {


    /**
     * These are set by reference in the constructor and handed to the wheels in onCreateDialog.
     */
    private List<Map<String, Object>> listProvince;
    private List<Map<String, Object>> listCity;
    private List<Map<String, Object>> listDistrict;

    private WheelView wheelViewProvince;
    private WheelView wheelViewCity;
    private WheelView wheelViewDistrict;
    /**
     * Every wheel listener and refreshCity call this, so it must be non-null. The empty
     * constructor leaves it null.
     */
    private OnSelected mOnSelected;
    /**
     * This no-op default is kept only by the empty constructor. The other constructor replaces it
     * with the caller's listener.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * position is the wheel index and item is the map taken from the list that fed that wheel.
     */
    public interface OnSelected {
        void onSelectedProvince(int position, Map<String, Object> item);

        void onSelectedCity(int position, Map<String, Object> item);

        void onSelectedDistrict(int position, Map<String, Object> item);
    }

    /**
     * Leaves the lists and mOnSelected null, and onCreate uses that null to spot an instance the
     * system has rebuilt.
     */
    public AddressDialog() {
    }

    /**
     * Both Cancel and OK get clickLis. The three lists feed the wheels in province, city, district
     * order.
     */
    public AddressDialog(List<Map<String, Object>> listProvince,
                         List<Map<String, Object>> listCity,
                         List<Map<String, Object>> listDistrict,
                         OnSelected onSelected,
                         View.OnClickListener clickLis) {
        this.listProvince = listProvince;
        this.listCity = listCity;
        this.listDistrict = listDistrict;
        this.mOnSelected = onSelected;
        this.clickLis = clickLis;
    }

    /**
     * The system recreates a shown dialog, after a rotation or a restart, through the empty
     * constructor, so it comes back without its lists and callbacks; it then closes instead of
     * showing empty wheels and dead buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && mOnSelected == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Moves the city wheel back to index 0 before swapping in the new items. It then reports the
     * first city as selected, so the caller can reload districts in turn. A null or empty list
     * updates the wheel without any callback.
     */
    public void refreshCity(List<Map<String, Object>> listCity) {
        wheelViewCity.setOffset(1);
        wheelViewCity.setSeletion(0);
        wheelViewCity.setItems(listCity);
        if (listCity != null && listCity.size() != 0) {
            mOnSelected.onSelectedCity(0, listCity.get(0));
        }
    }

    /**
     * Unlike refreshCity, this fires no callback. It returns the first district, or null when the
     * list is null or empty, and leaves the caller to act on it.
     */
    public Map<String, Object> refreshDistrict(List<Map<String, Object>> listDistrict) {
        wheelViewDistrict.setOffset(1);
        wheelViewDistrict.setSeletion(0);
        wheelViewDistrict.setItems(listDistrict);
        if (listDistrict != null && listDistrict.size() != 0) {
            return listDistrict.get(0);
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so the rounded or shaped background of the
        // inflated layout shows through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_address, null);
        TextView tvCancel = contentView.findViewById(R.id.dialog_wheel_cancel);
        TextView tvOk = contentView.findViewById(R.id.dialog_wheel_ok);
        wheelViewProvince = contentView.findViewById(R.id.dialog_wheel_province);
        wheelViewProvince.setOffset(1);
        wheelViewProvince.setItems(listProvince);

        // Each wheel passes its selection straight to mOnSelected. The wheels do not update each
        // other here.
        wheelViewProvince.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Map<String, Object> item) {
                mOnSelected.onSelectedProvince(selectedIndex, item);
            }
        });
        wheelViewCity = contentView.findViewById(R.id.dialog_wheel_city);
        wheelViewCity.setOffset(1);
        wheelViewCity.setItems(listCity);
        wheelViewCity.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Map<String, Object> item) {
                mOnSelected.onSelectedCity(selectedIndex, item);
            }
        });
        wheelViewDistrict = contentView.findViewById(R.id.dialog_wheel_district);
        wheelViewDistrict.setOffset(1);
        wheelViewDistrict.setItems(listDistrict);
        wheelViewDistrict.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, Map<String, Object> item) {
                mOnSelected.onSelectedDistrict(selectedIndex, item);
            }
        });


        // Both buttons share one listener, which can tell them apart by v.getId().
        tvCancel.setOnClickListener(clickLis);
        tvOk.setOnClickListener(clickLis);
        // The window animation style is set on the window's attributes before the content is
        // attached.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(contentView);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null once onCreate has turned off showsDialog for a rebuilt instance, and
        // this check skips sizing in that case.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = dm.widthPixels;//设置dialog宽度为屏幕的宽度
            // The cast drops the fraction, so a screen 1920 px tall gives a dialog 672 px tall.
            lp.height = (int) (dm.heightPixels * 0.35);
            lp.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(lp);
        }

    }
}
