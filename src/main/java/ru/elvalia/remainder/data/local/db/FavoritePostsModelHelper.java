/*
 * Data access for favourite posts stored through greenDAO. The DAO is fetched lazily from the
 * shared DbHelper session and then cached. Reads return every row, inserts replace a matching row,
 * and deletion runs raw SQL keyed on the post id column.
 */
package ru.elvalia.remainder.data.local.db;

import java.util.List;

import javax.inject.Inject;

import ru.elvalia.remainder.data.entities.FavoritePost;
import ru.elvalia.remainder.data.entities.FavoritePostDao;

public class FavoritePostsModelHelper {
    private final DbHelper dbHelper;
    private FavoritePostDao favoritePostDao;

    private FavoritePostDao getFavoritePostDao() {
        if(favoritePostDao == null) {
            favoritePostDao = dbHelper.getDaoSession().getFavoritePostDao();
        }
        return favoritePostDao;
    }

    @Inject
    public FavoritePostsModelHelper(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public List<FavoritePost> getAllFavoritePosts() {
        return getFavoritePostDao().queryBuilder().list();
    }

    public void deletePostById(long postId) {
        String query =  "DELETE FROM FAVORITE_POST" +
                " WHERE " + FavoritePostDao.Properties.PostId.columnName + "=" + postId;
        dbHelper.getDaoSession().getDatabase().execSQL(query);
    }

    public long addPostToFavorite(FavoritePost favoritePost) {
        return getFavoritePostDao().insertOrReplace(favoritePost);
    }
}
