package com.dz.business.teen.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dz.business.teen.databinding.TeenModeFragmentBinding

/**
 * 青少年模式下的“我的”页：展示模式说明，关闭时进入输入密码页。
 */
class TeenModeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TeenModeFragmentBinding.inflate(inflater, container, false)
        binding.teenModeComp.mActionListener = TurnOffTeenModeListener()
        return binding.root
    }
}
