/*
 * Binds a BaseManager to the session's TopicBean DAO and adds no queries of its own.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.TopicBean
import com.veldavio.aiwear.greendao.dao.TopicBeanDao

import org.greenrobot.greendao.AbstractDao

class TopicBeanManager : BaseManager<TopicBean, Long>() {

    override fun abstractDao(): AbstractDao<TopicBean, Long> {
        return daoSession.topicBeanDao
    }
}
