/*
 * LinearLayout that switches between its own content children and two overlay views that are
 * created on first use. One overlay is a not-logged-in view with a login button; the other is an
 * error view with a message. The addView override sorts children as they are added: untagged
 * children count as content, while overlays, tagged ERROR_TAG, are left out. The show methods then
 * hide or show the content views as a group and record the current state, which isContent reports.
 */
package com.weltavia.olibs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavia.olibs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容展示容器，显示未登录、正常内容、错误的页面
 */
public class ProgressLayout extends LinearLayout {

    private TextView errorContent;
    private static final String ERROR_TAG = "error_tag";
    private static final String LOGIN_TAG = "login_tag";

    private LinearLayout errorView;
    private LinearLayout.LayoutParams layoutParams;
    private TextView btn_login;
    private LayoutInflater layoutInflater;
    private LinearLayout nologinView;

    /**
     * Filled by the addView override. Children inflated from XML pass through that override too,
     * so they count as content.
     */
    private List<View> contentViews = new ArrayList<>();

    private State currentState = State.CONTENT;

    public ProgressLayout(Context context) {
        super(context);
        init(null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void addView(View child, int index,
                        ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Untagged children, or children with any other tag, count as content; overlays stay out
        // so hiding content never hides them.
        if (child.getTag()==null || (!child.getTag().equals(LOGIN_TAG) && !child.getTag().equals(ERROR_TAG))){
            contentViews.add(child);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener on detach keeps the button from holding the listener that
        // showLoading passed in.
        if (btn_login != null){
            btn_login.setOnClickListener(null);
        }
    }

    /**
     * 显示未登录页面
     */
    public void showLoading(OnClickListener listener) {
        // Shows the not-logged-in overlay, wires its button and hides the content views.
        currentState = State.LOGIN;

        showLoadingView();
        hideErrorView();
        // This must follow showLoadingView, which inflates the overlay and assigns btn_login on
        // the first call.
        btn_login.setOnClickListener(listener);
        setContentVisibility(false);

    }

    /**
     * 显示正常内容页面
     */
    public void showContent() {
        currentState = State.CONTENT;


        setContentVisibility(true);
        hideLoadingView();
        hideErrorView();
    }

    /**
     * 显示页面加载错误的页面
     */
    public void showError(String errorMessage) {
        // hideContentView here has the same effect as setContentVisibility(false).
        currentState = State.ERROR;

        hideLoadingView();
        showErrorView(errorMessage);
        hideContentView();
    }

    /**
     * @return true：正常内容页面为展示状态  false：正常页面不处于展示状态
     */
    public boolean isContent() {
        return currentState == State.CONTENT;
    }

    // 页面切换状态处理
    private enum State {
        LOGIN, CONTENT, ERROR
    }

    private void showLoadingView() {
        if (nologinView == null) {
            nologinView = (LinearLayout) layoutInflater.inflate(R.layout.layout_nologin_view, null);
            nologinView.setTag(ERROR_TAG);
            btn_login = nologinView.findViewById(R.id.tv_login);
            // MATCH_PARENT with a 100 px top margin; the margin is raw pixels, not dp.
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 100;
            // The tag is set before this call, so the addView override keeps the overlay out of
            // contentViews.
            addView(nologinView, layoutParams);
        } else {
            nologinView.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorView(String errorMessage) {
        if (errorView == null) {
            errorView = (LinearLayout) layoutInflater.inflate(R.layout.layout_error_view, null);
            // The tag is set before addView, so this overlay also stays out of contentViews.
            errorView.setTag(ERROR_TAG);
            errorContent = errorView.findViewById(R.id.tv_data_empty);
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 100;
            addView(errorView, layoutParams);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        // A null or empty message keeps the current text, which is the layout default on the first
        // show.
        if (!TextUtils.isEmpty(errorMessage)){
            errorContent.setText(errorMessage);
        }
    }


    private void hideLoadingView() {
        if (nologinView != null && nologinView.getVisibility() != View.GONE) {
            nologinView.setVisibility(View.GONE);
        }
    }

    private void hideErrorView() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * The text changes only while the error view exists and is visible; otherwise the call is
     * ignored.
     */
    public void showErrorContent(String errorMessage){
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorContent.setText(errorMessage);
        }
    }

    private void hideContentView() {
        if (contentViews != null) {
            for (View contentView : contentViews) {
                contentView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * This public toggle leaves currentState unchanged, so isContent may then disagree with what
     * is on screen.
     */
    public void setContentVisibility(boolean isVisibility) {
        for (View contentView : contentViews) {
            contentView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }
}
