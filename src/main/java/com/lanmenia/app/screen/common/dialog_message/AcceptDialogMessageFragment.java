/*
 * Runs an accept/cancel message screen that is added as a fragment over a container and finished
 * again on any choice. Its buttons, and a back press, take effect only after a 500 ms timer fires
 * on the main thread, and every outcome calls finishScreen before telling a listener. That
 * listener comes from the parent fragment when it implements IGetAcceptDialogListener, otherwise
 * from the host activity, and receives this fragment's arguments so the caller can tell which
 * dialog answered.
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
import com.lanmenia.app.databinding.FragmentAcceptMessageDialogBinding;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AcceptDialogMessageFragment extends BaseDataBindingFragment<FragmentAcceptMessageDialogBinding> implements OnBackPressedListener {

    public static final String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";

    private AcceptDialogListener listener;

    /**
     * The dialog type doubles as the back stack entry name, so that entry can be found or popped
     * by it; the four fade animations cover enter, exit, pop enter and pop exit.
     */
    protected static void show(FragmentManager fragmentManager, int containerId, Fragment newFragment, String dialogType){
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in,R.animator.fade_out,R.animator.fade_in,R.animator.fade_out)
                .add(containerId,newFragment)
                .addToBackStack(dialogType)
                .commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container, savedInstanceState);
        setupView();
        setupListener();
        return view;
    }

    protected void setupView(){
        // Until the 500 ms timer fires no click handlers are attached, so taps during the fade-in
        // do nothing; errors passed to the callback are ignored.
        setDelayedCallback(AsyncRequestListener.create(aVoid -> {

            setDebounceClickListener(getBinding().cancelBtn,v->closeDialog());
            setDebounceClickListener(getBinding().closeBtn,v->closeDialog());

            setDebounceClickListener(getBinding().acceptBtn,v->{
                finishScreen();
                listener.onAcceptClicked(getArguments());
            });
        }, e -> {}));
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
        listener.onCancelClicked(getArguments());
    }

    private void setupListener() {
        if(getParentFragment() instanceof IGetAcceptDialogListener){
            listener=((IGetAcceptDialogListener) getParentFragment()).getAcceptMessageDialogListener();
        }else{
            listener=((IGetAcceptDialogListener) getActivity()).getAcceptMessageDialogListener();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_accept_message_dialog;
    }

    @Override
    public void onBackPressed() {
        // A back press also waits 500 ms, then acts like the cancel button.
        setDelayedCallback(AsyncRequestListener.create(aVoid -> closeDialog(), e -> {}));
    }

    /**
     * Throws if the fragment was created without arguments; returns null when the arguments lack
     * EXTRA_DIALOG_TYPE.
     */
    protected String getDialogType(){
        return getArguments().getString(EXTRA_DIALOG_TYPE);
    }

    public interface IGetAcceptDialogListener{
        AcceptDialogListener getAcceptMessageDialogListener();
    }

    public interface AcceptDialogListener {
        void onAcceptClicked(Bundle arguments);
        void onCancelClicked(Bundle arguments);
    }

}
