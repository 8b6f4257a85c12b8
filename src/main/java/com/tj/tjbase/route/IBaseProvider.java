package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of every module provider that the route wraps look up through ARouter.
 */
public interface IBaseProvider extends IProvider {
}
