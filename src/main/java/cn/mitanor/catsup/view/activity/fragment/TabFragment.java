/*
 * A fragment that shows the fragment_tab layout. getInstance puts a "type" string into its
 * arguments Bundle, which the system keeps when it rebuilds the fragment.
 */
package cn.mitanor.catsup.view.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mitanor.catsup.R;

public class TabFragment extends Fragment {




    private View view;
    private RecyclerView recyclerView;

    public static TabFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout params on its root are not resolved
        // against container.
        view = View.inflate(getActivity(), R.layout.fragment_tab, null);
        // This runs after view is assigned, so initView can look up children inside it.
        initView();
        return view;
    }

    private void initView() {


    }

}
