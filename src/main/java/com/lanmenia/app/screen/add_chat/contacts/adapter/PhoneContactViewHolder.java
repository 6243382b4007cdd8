/*
 * Holds the photo, name and phone views of one contact row. They are looked up once when the row
 * view is created, so bind only has to set content when the adapter reuses the row.
 */
package com.lanmenia.app.screen.add_chat.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.model.PhoneContact;
import com.lanmenia.app.utils.DataInputUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhoneContactViewHolder extends RecyclerView.ViewHolder {

    private final CircleImageView image;
    private final TextView name;
    private final TextView phone;

    public PhoneContactViewHolder(@NonNull View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.contact_photo);
        name = itemView.findViewById(R.id.contact_name);
        phone = itemView.findViewById(R.id.contact_phone);
    }

    /**
     * Every field is overwritten on each bind, so a recycled row never shows the previous
     * contact's data.
     */
    public void bind(PhoneContact contact) {
        DataInputUtils.loadContactPhoto(contact.getPhotoUri(), image);
        name.setText(contact.getName());
        phone.setText(contact.getPhone());
    }
}
