/*
 * Shows a list of phone code entries in a RecyclerView: each row is inflated from the country code
 * item layout, and a row tap is passed through the view holder to the listener given at
 * construction. The list is replaced as a whole by setCodes, which redraws every row.
 */
package com.lanmenia.app.screen.authorization.fragments.phone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.model.PhoneCodeModel;

import java.util.List;

public class CodesAdapter extends RecyclerView.Adapter<CodesViewHolder> {

    /**
     * Null until setCodes is first called; getItemCount then reports zero, so no row is bound.
     */
    private List<PhoneCodeModel> codes;
    private final OnCodeClickedListener listener;

    public CodesAdapter(OnCodeClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CodesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.item_country_code,parent,false);
        return new CodesViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CodesViewHolder holder, int position) {
        holder.bind(codes.get(position));
    }

    @Override
    public int getItemCount() {
        if(codes==null){
            return 0;
        }else{
            return codes.size();
        }
    }

    /**
     * Keeps the caller's list reference as it is and refreshes all rows; passing null empties the
     * view.
     */
    public void setCodes(List<PhoneCodeModel> codes){
        this.codes=codes;
        notifyDataSetChanged();
    }

    public interface OnCodeClickedListener{
        void onCodeClicked(PhoneCodeModel code);
    }

}
