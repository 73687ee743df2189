/*
 * Shows the screen used while juvenile mode is on; its only wired action opens
 * JuvenilePasswordActivity in type 2, so the password can be entered to turn the mode off.
 */
package com.module.other.juvenile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseFragment;
import com.module.other.R;
import com.module.other.databinding.FragmentJuvenileOpenBinding;

/**
 * 青少年模式设置
 */
public class JuvenileOpenFragment extends BaseFragment {
    private FragmentJuvenileOpenBinding binding;

    private void initCloseButton() {
        binding.juvenileCloseBtn.setOnClickListener(v -> {
            // Type 2 selects the close flow, where the typed password is submitted with mode 0.
            JuvenilePasswordActivity.start(v.getContext(), 2);
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_juvenile_open, container, false);
        initCloseButton();
        return binding.getRoot();
    }
}
