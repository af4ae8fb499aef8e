/*
 * Defines the base pieces of a view–presenter–model split. The view interface is an empty marker.
 * The presenter holds one view reference between attach and release. The model reads and writes
 * the locally stored SysUser rows through LitePal's DataSupport.
 */
package cn.mitanor.catsup.manager;

import android.content.ContentValues;

import cn.mitanor.catsup.bean.db.SysUser;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * <p>描述：定义MVP相互关联的方法接口</p>
 */

public interface BaseMVPManager {

    /**
     * 布局文件相关控件处理相关方法的定义接口
     **/
    interface BaseViewInterface {

    }

    /**
     * 后台数据处理相关方法的定义方法
     * 主要用于布局实现该接口方法获取数据，管理 P层实现的相关方法
     **/
    abstract class BasePresenterAbstractClass<T extends BaseViewInterface> {
        //T是布局文件实现了V接口的实体类
        public T ViewTAG;
        /**
         * isLoad is changed only by release, which sets it to false; attach does not set it back.
         */
        protected boolean isLoad = true; //对象是否可用

        /**
         * 绑定视图  Mainactivity 中相应的生命周期中调用  请注意调用
         **/
        public void attach(T in_ViewTAG) {
            this.ViewTAG = in_ViewTAG;
        }

        /**
         * 释放内存资源  Mainactivity 中相应的生命周期中调用  请注意调用
         **/
        public void release() {
            isLoad = false;
            // Dropping the view reference here means ViewTAG is null after release, so presenter
            // code must not touch it once the view has gone.
            this.ViewTAG = null;
        }
    }


    /**
     * 本地持久性数据的相关操作方法的定义接口
     *
     * @DES: 相应的方法注意扩展
     **/
    abstract class BaseModelAbstract {

        /**
         * 获取用户
         *
         * @return 最后保存的用户，没有时为 null
         */
        public SysUser getSysUser() {
            SysUser sysUser = null;
            try {
                // findLast returns the most recently saved row. Any exception is swallowed, so
                // null means either an empty table or a failed query.
                sysUser = DataSupport.findLast(SysUser.class);
            } catch (Exception e) {

            }
            return sysUser;
        }

        /**
         * 保存用户，先清除已有的用户
         */
        public void setSysUser(SysUser sysUser) {
            try {
                List<SysUser> sysUserList = DataSupport.findAll(SysUser.class);
                if (sysUserList != null && sysUserList.size() > 0) {
                    // Deleting first keeps at most one stored user when the delete succeeds.
                    DataSupport.deleteAll(SysUser.class);
                }
                sysUser.save();
            } catch (Exception e) {
                // If the lookup or delete throws, the user is still saved without clearing the old
                // rows. If the first save threw, it is tried once more, and a second failure
                // propagates.
                sysUser.save();
            }
        }

        /**
         * 更新用户字段
         *
         * @param fields 字段名与值
         */
        public void updateUser(Map<String, String> fields) {
            // A null or empty map does nothing.
            if (fields != null && fields.size() > 0) {
                ContentValues values = new ContentValues();
                Iterator<Map.Entry<String, String>> entries = fields.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    // Each key must name a SysUser column, and every value is stored as a String.
                    values.put(entry.getKey(), entry.getValue());
                }
                // updateAll is given no conditions, so it writes these values into every SysUser
                // row; for example, {nickName: "A"} sets nickName to "A" on all rows.
                DataSupport.updateAll(SysUser.class, values);
            }
        }

    }


}
