package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The answer to an avatar upload (UpLoadPictureRequest); no caller reads a field of it yet. */
class UpLoadPictureBean : BaseBean()
