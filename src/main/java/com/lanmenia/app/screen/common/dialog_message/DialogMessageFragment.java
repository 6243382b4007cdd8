/*
 * Runs a dismiss-only message screen added over a container; tapping the background or the close
 * button, or pressing back, finishes it and calls the listener's onCancelClicked. Clicks are wired
 * only after a 500 ms timer completes on the main thread, and a back press is delayed by the same
 * 500 ms. The listener comes from the parent fragment when it implements
 * IGetMessageDialogListener, otherwise from the host activity.
 */
package com.lanmenia.app.screen.common.dialog_message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.databinding.FragmentMessageDialogBinding;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DialogMessageFragment extends BaseDataBindingFragment<FragmentMessageDialogBinding> implements OnBackPressedListener {

    private MessageDialogListener listener;

    /**
     * The back stack entry is unnamed, so callers find this fragment by its tag rather than by a
     * back stack name.
     */
    protected static void showFragment(FragmentManager fragmentManager, int containerId, Fragment newFragment, String tag){
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in,R.animator.fade_out,R.animator.fade_in,R.animator.fade_out)
                .add(containerId,newFragment,tag)
                .addToBackStack(null)
                .commit();
        // Runs the add at once instead of later on the main thread, so the new fragment is
        // attached and can be found by its tag as soon as this method returns.
        fragmentManager.executePendingTransactions();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container, savedInstanceState);
        setupView();
        setupListener();
        return view;
    }

    protected void setupView(){
        setDelayedCallback(AsyncRequestListener.create(aVoid -> {
            setDebounceClickListener(getBinding().root,v->closeDialog());
            setDebounceClickListener(getBinding().closeBtn,v->closeDialog());
        },e -> {}));
    }

    private void setDelayedCallback(AsyncRequestListener<Void> callback){
        Single
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> callback.onRequestCompleted(null),(listener)->{});
    }

    private void closeDialog(){
        finishScreen();
        listener.onCancelClicked();
    }

    /**
     * The cast to the activity is unchecked, so an activity that does not implement
     * IGetMessageDialogListener throws ClassCastException here.
     */
    private void setupListener() {
        if(getParentFragment() instanceof IGetMessageDialogListener){
            listener=((IGetMessageDialogListener) getParentFragment()).getMessageDialogListener();
        }else{
            listener=((IGetMessageDialogListener) getActivity()).getMessageDialogListener();
        }
    }

    @Override
    public void onBackPressed() {
        setDelayedCallback(AsyncRequestListener.create(aVoid -> closeDialog(), e -> {}));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_dialog;
    }


    public interface IGetMessageDialogListener {
        MessageDialogListener getMessageDialogListener();
    }

    public interface MessageDialogListener {
        void onCancelClicked();
    }

}
