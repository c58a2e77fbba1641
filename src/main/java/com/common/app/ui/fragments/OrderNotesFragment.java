package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.app.R;
import com.common.app.databinding.DialogOrderNotesBinding;
import com.common.app.managers.DataManagerHelper;
import com.common.app.utils.CommonUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priletor.common.utils.ObjectUtil;

/**
 * Bottom sheet where the customer writes the note sent with the order. It opens with the stored
 * note; Save stores the text (an empty text clears the note) and closes the sheet.
 */
public class OrderNotesFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogOrderNotesBinding binding = DialogOrderNotesBinding.inflate(inflater, container, false);
        DataManagerHelper helper = DataManagerHelper.getInstance();

        binding.orderNotesEdittext.setText(helper.getOrderNote());
        binding.orderNotesBackImageview.setOnClickListener(v -> dismiss());
        binding.orderNotesSaveView.setCardBackgroundColor(CommonUtils.getButtonColor());
        binding.orderNotesSaveView.setOnClickListener(v -> {
            String note = String.valueOf(binding.orderNotesEdittext.getText()).trim();
            if (ObjectUtil.isEmpty(note)) {
                helper.clearOrderNote();
            } else {
                helper.setOrderNote(note);
            }
            // The cart re-reads the note only in onResume, which a sheet over it does not cause,
            // so its note line is updated here.
            TextView cartNoteView = requireActivity().findViewById(R.id.cart_notes_textview);
            if (ObjectUtil.isNotNull(cartNoteView)) {
                cartNoteView.setText(note);
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
