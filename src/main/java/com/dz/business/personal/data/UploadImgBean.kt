package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The answer to a file upload (UploadImgRequest); no caller reads a field of it yet. */
class UploadImgBean : BaseBean()
