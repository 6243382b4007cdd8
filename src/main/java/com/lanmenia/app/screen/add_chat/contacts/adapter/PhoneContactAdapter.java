/*
 * Backs a RecyclerView list of phone contacts that can be narrowed by a search string and indexed
 * by first letter for fast scrolling. The displayed list in contacts is the same object passed to
 * the constructor or setContacts. contactsDefault holds a separate copy of the full set, which
 * filter uses to rebuild contacts. getSections must run before getPositionForSection, because it
 * is the method that fills sectionPositions.
 */
package com.lanmenia.app.screen.add_chat.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.model.PhoneContact;
import com.lanmenia.app.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactViewHolder> implements SectionIndexer {

    private List<PhoneContact> contacts;
    /**
     * Unfiltered snapshot. filter only reads from it, so a filtered result is always a subset of
     * the last non-null list given.
     */
    private List<PhoneContact> contactsDefault = new ArrayList<>();
    private List<Integer> sectionPositions;

    private String gridSymbol;

    public PhoneContactAdapter(List<PhoneContact> contacts) {
        this.contacts = contacts;

        if (contacts != null) {
            contactsDefault.addAll(contacts);
        }

        // Section label used for contacts whose name is null.
        gridSymbol = App.getContext().getString(R.string.add_chat_screen_contacts_grid_symbol);
    }

    @NonNull
    @Override
    public PhoneContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_contact, parent, false);

        return new PhoneContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhoneContactViewHolder holder, int position) {
        PhoneContact contact = contacts.get(position);
        holder.bind(contact);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    /**
     * A null list empties the view, since getItemCount returns 0, but the previous snapshot stays
     * in contactsDefault.
     */
    public void setContacts(List<PhoneContact> contacts) {
        this.contacts = contacts;

        if (contacts != null) {
            contactsDefault.clear();
            contactsDefault.addAll(contacts);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when no list is set or the position is at or past the end.
     */
    public PhoneContact getItem(int position) {
        if (contacts != null && contacts.size() > position) {
            return contacts.get(position);
        }

        return null;
    }

    /**
     * Returns every displayed contact whose phone matches through ObjectUtils.equals; the result
     * is empty when none match.
     */
    public List<PhoneContact> getItemByPhone(@NonNull String phone) {
        return Stream.of(contacts)
                .filter(c -> ObjectUtils.equals(phone, c.getPhone()))
                .toList();
    }

    @Override
    public Object[] getSections() {
        // Each upper-cased first letter becomes a section once, in order of first appearance, and
        // its position is the index of that first contact. For names "anna", "Bob", "alex" the
        // sections are A, B with positions 0, 1, and "alex" falls under A.
        List<String> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();

        for (PhoneContact contact : contacts) {
            String section = contact.getName() != null ? String.valueOf(contact.getName().charAt(0)).toUpperCase() : gridSymbol;

            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(contacts.indexOf(contact));
            }
        }

        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int i) {
        return sectionPositions.get(i);
    }

    /**
     * Always reports section 0, whatever the position.
     */
    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    /**
     * Rebuilds contacts in place from contactsDefault and refreshes the view. Matching is a
     * case-insensitive substring test on name or phone: for example "bo" keeps "Bob", and "55"
     * keeps any contact whose phone contains 55.
     */
    public void filter(final String text) {
        if (contacts == null) {
            return;
        }

        // clear the initial data set
        contacts.clear();

        // If there is no text to filter, add back the source data and exit
        if (text.isEmpty()) {
            contacts.addAll(contactsDefault);
            notifyDataSetChanged();

            return;
        }

        // Convert the text and source text to lowercase
        // We're case insensitive.
        String lower = text.toLowerCase();

        for (PhoneContact contact : contactsDefault) {
            // If the item contains the filtered text, add it to the view
            if ((contact.getName() != null && contact.getName().toLowerCase().contains(lower)) || contact.getPhone().toLowerCase().contains(lower)) {
                contacts.add(contact);
            }
        }

        notifyDataSetChanged();
    }
}
