/*
 * Course download picker. The dialog opens with an empty list, then asks for the section list of
 * each chapter in turn and appends each section's name as it arrives. sections and the adapter
 * always grow together, so the tapped row index picks the same entry in sections. Tapping a row
 * passes that section's hwUrl, name and hwSize to the listener. The request stream is held in
 * callback so that onDestroy can dispose it.
 */
package com.bellanix.sh.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.utils.SpUtils;
import com.weltavia.olibs.bean.SeactionModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownLoadClassDialog extends BaseDialogFragment {
    private OnDownloadListener listener;
    private ApiCallback<SeactionModel> callback;

    public interface OnDownloadListener {
        void onDownload(String hwUrl, String sectionName, String hwSize);
    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CourseClassModel.DataBean bean = (CourseClassModel.DataBean) getArguments().getSerializable("CLASS_DOWNLOAD");
        List<SeactionModel.DataBean> sections = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        String userId = SpUtils.getString(getActivity(), "user_id", "");
        ApiStores apiStores = ApiClient.retrofit().create(ApiStores.class);
        // concatMap waits for each chapter's request to finish before starting the next, so rows
        // appear in chapter order; every chapter asks for page 1. Requests run on the io scheduler
        // and results arrive on the main thread, where changing the adapter is allowed.
        callback = Observable.fromIterable(bean.getChapters())
                .concatMap(chapter -> apiStores.courseSectionList(chapter.getId(), userId, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<SeactionModel>() {
                    @Override
                    public void onSuccess(SeactionModel model) {
                        // A response with null data adds no rows.
                        if (model.getData() == null) return;
                        for (SeactionModel.DataBean section : model.getData()) {
                            sections.add(section);
                            adapter.add(section.getSectionName());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
        return new AlertDialog.Builder(getActivity()).setTitle("下载课程")
                .setAdapter(adapter, (d, which) -> {
                    SeactionModel.DataBean section = sections.get(which);
                    // listener must be set before a row is tapped, because it is called without a
                    // null check.
                    listener.onDownload(section.getHwUrl(), section.getSectionName(), section.getHwSize());
                })
                .setNegativeButton("取消", null).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending chapter requests so that no result reaches the adapter after the
        // fragment is destroyed.
        if (callback != null) callback.dispose();
    }
}
