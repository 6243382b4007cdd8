/*
 * Lets the user pick a gender from a four-entry wheel, starting at the gender passed in, and hands
 * the choice to a listener on save. The starting gender travels through the fragment arguments as
 * its enum name and is turned back into the enum in onCreate, before onCreateView builds the
 * picker from it. Save reports the picked gender and then finishes the screen; cancel, a tap on
 * the background or back only finish it. The listener is the parent fragment if present, otherwise
 * the host activity.
 */
package com.lanmenia.app.screen.common.edit_gender;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.databinding.FragmentEditGenderBinding;
import com.lanmenia.app.model.UserProfile;

import java.lang.reflect.Field;

public class EditGenderFragment extends BaseDataBindingFragment<FragmentEditGenderBinding> implements OnBackPressedListener {

    /**
     * Key for the gender's enum name in the arguments; absent when show is called with null.
     */
    private static final String GENDER_EXTRA = "GENDER_EXTRA";

    private OnSaveGenderClickedListener listener;

    /**
     * Null when no gender was passed; setupGenderPicker then starts at index 0.
     */
    private UserProfile.Gender defaultGender;

    public static void show(FragmentManager fragmentManager, int containerId, UserProfile.Gender gender){
        EditGenderFragment newFragment=new EditGenderFragment();
        Bundle bundle=new Bundle();
        // For example FEMALE is stored as the string FEMALE, which parseArguments later turns back
        // into the enum with valueOf.
        if(gender!=null) bundle.putString(GENDER_EXTRA,gender.name());
        newFragment.setArguments(bundle);
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in,R.animator.fade_out,R.animator.fade_in,R.animator.fade_out)
                .add(containerId,newFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    private void parseArguments() {
        String genderVal=getArguments().getString(GENDER_EXTRA);
        if(genderVal!=null){
            defaultGender=UserProfile.Gender.valueOf(genderVal);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        setupView();
        setupListener();
        return view;
    }

    private void setupListener() {
        listener=(OnSaveGenderClickedListener) getParentFragment();
        if(listener==null){
            listener=(OnSaveGenderClickedListener) getActivity();
        }
    }

    private void setupView() {
        setupGenderPicker();
        setupBtnListeners();
    }

    private void setupBtnListeners() {
        getBinding().saveBtn.setOnClickListener(v->{
            UserProfile.Gender gender=getGenderValue();
            // The listener is told before finishScreen runs, while the fragment is still attached.
            listener.onSaveGenderClicked(gender);
            finishScreen();
        });
        getBinding().cancelBtn.setOnClickListener(v->finishScreen());
        getBinding().root.setOnClickListener(v->finishScreen());
    }

    /**
     * Maps picker index to gender in the same order as the displayed labels and the default-value
     * switch; any index outside 0..2, which within the range 0..3 means only 3, gives
     * PREFER_NOT_SAY.
     */
    private UserProfile.Gender getGenderValue(){
        switch (getBinding().genderPicker.getValue()){
            case 0:return UserProfile.Gender.MALE;
            case 1:return UserProfile.Gender.FEMALE;
            case 2:return UserProfile.Gender.OTHER;
            default:return UserProfile.Gender.PREFER_NOT_SAY;
        }
    }

    private void setupGenderPicker() {
        // The range is set before setDisplayedValues, whose array must hold at least max minus min
        // plus one labels, here four.
        getBinding().genderPicker.setMaxValue(3);
        getBinding().genderPicker.setMinValue(0);
        getBinding().genderPicker.setWrapSelectorWheel(false);

        getBinding().genderPicker.setDisplayedValues(new String[]{
                getString(R.string.gender_male),
                getString(R.string.gender_female),
                getString(R.string.gender_other),
                getString(R.string.gender_prefer_not_say)
        });

        // Worked case: defaultGender OTHER selects index 2, and saving without moving the wheel
        // reads 2 back and reports OTHER.
        if(defaultGender==null){
            getBinding().genderPicker.setValue(0);
        }else{
            switch (defaultGender){
                case MALE: getBinding().genderPicker.setValue(0);break;
                case FEMALE: getBinding().genderPicker.setValue(1);break;
                case OTHER: getBinding().genderPicker.setValue(2);break;
                case PREFER_NOT_SAY: getBinding().genderPicker.setValue(3);break;
            }
        }

        // Limit the width and line count of the picker's internal input field via reflection
        Field[] numberPickerFields=NumberPicker.class.getDeclaredFields();
        // Scans the fields NumberPicker itself declares for the one with this name; if none
        // matches, the loop ends and the picker keeps its default input field.
        for(Field field:numberPickerFields){
            if(field.getName().equals("mInputText")){
                field.setAccessible(true);
                EditText editText = null;
                try {
                    if(EditText.class.isAssignableFrom(field.getType())){
                        editText = (EditText) field.get(getBinding().genderPicker);
                        editText.setMaxEms(6);
                        editText.setMaxLines(2);
                        // Writes back the same object it read, so the changes above already took
                        // effect on the field's EditText.
                        field.set(getBinding().genderPicker,editText);
                    }
                }
                catch (IllegalArgumentException e) {e.printStackTrace();}
                catch (Resources.NotFoundException e) {e.printStackTrace();}
                catch (IllegalAccessException e) {e.printStackTrace();}
                // Stops after the first field with the name, whether or not its type was an
                // EditText.
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishScreen();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_gender;
    }

    public interface OnSaveGenderClickedListener {
        void onSaveGenderClicked(UserProfile.Gender gender);
    }

}
