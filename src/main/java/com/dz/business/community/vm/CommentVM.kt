package com.dz.business.community.vm

/** The comment view model under the name the community's callbacks use: one with the comment dialog's. */
typealias CommentVM = CommentDialogVM
