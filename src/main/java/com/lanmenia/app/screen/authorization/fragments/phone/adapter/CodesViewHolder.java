/*
 * Holds one phone code row: fills its code and name text views and forwards a tap on the whole
 * row, with the bound entry, to the adapter's listener.
 */
package com.lanmenia.app.screen.authorization.fragments.phone.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.model.PhoneCodeModel;

public class CodesViewHolder extends RecyclerView.ViewHolder {

    private final TextView countryCodeTV;
    private final TextView countryTV;

    private final CodesAdapter.OnCodeClickedListener listener;

    public CodesViewHolder(@NonNull View itemView,CodesAdapter.OnCodeClickedListener listener) {
        super(itemView);
        countryCodeTV=itemView.findViewById(R.id.country_code_tv);
        countryTV=itemView.findViewById(R.id.country_tv);
        this.listener=listener;
    }

    public void bind(PhoneCodeModel code){
        countryCodeTV.setText(code.getCode());
        countryTV.setText(code.getName());
        // Set again on every bind, so a recycled row reports the entry it now shows rather than an
        // earlier one.
        itemView.setOnClickListener(v->{
            listener.onCodeClicked(code);
        });
    }

}
