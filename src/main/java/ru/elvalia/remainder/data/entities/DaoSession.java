/*
 * Gives one unit of work over the database. Each session holds its own FavoritePostDao built from
 * a copy of the master's config. That copy carries the session's identity scope, which caches the
 * entities the DAO loads.
 */
package ru.elvalia.remainder.data.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig favoritePostDaoConfig;

    private final FavoritePostDao favoritePostDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the master's config and from
        // other sessions; every session needs the registered config, or get() returns null and
        // this line throws.
        favoritePostDaoConfig = daoConfigMap.get(FavoritePostDao.class).clone();
        favoritePostDaoConfig.initIdentityScope(type);

        favoritePostDao = new FavoritePostDao(favoritePostDaoConfig, this);

        // Lets the session's generic entity methods find this DAO from a FavoritePost's class.
        registerDao(FavoritePost.class, favoritePostDao);
    }

    /**
     * Empties the entity cache, so later loads read rows from the database again instead of
     * returning cached objects.
     */
    public void clear() {
        favoritePostDaoConfig.clearIdentityScope();
    }

    public FavoritePostDao getFavoritePostDao() {
        return favoritePostDao;
    }

}
