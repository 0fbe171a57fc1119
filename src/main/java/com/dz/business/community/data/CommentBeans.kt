package com.dz.business.community.data

/**
 * A discussion's comments have the shape of a video's comments: the community reads them under
 * these names.
 */
typealias CommentInfoVo = com.dz.business.video.data.CommentInfoVo
typealias CommentListBean = com.dz.business.video.data.CommentListBean
typealias CommentOperateResultBean = com.dz.business.video.data.CommentOperateResultBean
typealias CommentPostResult = com.dz.business.video.data.CommentPostResult
typealias ReplyListBean = com.dz.business.video.data.ReplyListBean
