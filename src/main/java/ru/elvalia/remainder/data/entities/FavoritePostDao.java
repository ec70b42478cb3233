/*
 * Maps FavoritePost objects to rows of FAVORITE_POST and back. The column order is the same
 * everywhere: Properties, the CREATE TABLE statement, the bind indexes and the cursor offsets all
 * use postId, url, postType, urlToPage. A change to one must be made in all of them. On insert, a
 * null postId lets SQLite pick the key, and updateKeyAfterInsert writes it back into the entity.
 */
package ru.elvalia.remainder.data.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE_POST".
 */
public class FavoritePostDao extends AbstractDao<FavoritePost, Long> {

    public static final String TABLENAME = "FAVORITE_POST";

    /**
     * Properties of entity FavoritePost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, matching cursor offset + ordinal and bind
         * index ordinal + 1; true marks the primary key.
         */
        public final static Property PostId = new Property(0, Long.class, "postId", true, "POST_ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property PostType = new Property(2, int.class, "postType", false, "POST_TYPE");
        public final static Property UrlToPage = new Property(3, String.class, "urlToPage", false, "URL_TO_PAGE");
    }


    public FavoritePostDao(DaoConfig config) {
        super(config);
    }

    public FavoritePostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // POST_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with no key gets
        // the next rowid; POST_TYPE is NOT NULL because it maps to a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_POST\" (" + //
                "\"POST_ID\" INTEGER PRIMARY KEY ," + // 0: postId
                "\"URL\" TEXT," + // 1: url
                "\"POST_TYPE\" INTEGER NOT NULL ," + // 2: postType
                "\"URL_TO_PAGE\" TEXT);"); // 3: urlToPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoritePost entity) {
        // Statements are reused, so clearing first makes a null field bind as SQL NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        Long postId = entity.getPostId();
        if (postId != null) {
            // Left unbound when null, so on insert SQLite assigns the key.
            stmt.bindLong(1, postId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // Stored as the Post.TypeContent ordinal held in the int; a primitive is always bound.
        stmt.bindLong(3, entity.getPostType());

        String urlToPage = entity.getUrlToPage();
        if (urlToPage != null) {
            stmt.bindString(4, urlToPage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoritePost entity) {
        // Same bindings as the DatabaseStatement overload for greenDAO's raw SQLiteStatement path;
        // the two must stay in step.
        stmt.clearBindings();

        Long postId = entity.getPostId();
        if (postId != null) {
            stmt.bindLong(1, postId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getPostType());

        String urlToPage = entity.getUrlToPage();
        if (urlToPage != null) {
            stmt.bindString(4, urlToPage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets the entity's columns start mid-row, as in joined queries; column 0 is the
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoritePost readEntity(Cursor cursor, int offset) {
        // getInt on POST_TYPE needs no null check because the column is NOT NULL; the other
        // columns go back to null when stored as NULL.
        FavoritePost entity = new FavoritePost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // postId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getInt(offset + 2), // postType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // urlToPage
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoritePost entity, int offset) {
        // Refills an existing object, for example a cached one, in place of building a new
        // FavoritePost.
        entity.setPostId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostType(cursor.getInt(offset + 2));
        entity.setUrlToPage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(FavoritePost entity, long rowId) {
        // Example: inserting a post with null postId into a table whose highest rowid is 7 gives
        // rowId 8, which becomes the entity's postId.
        entity.setPostId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoritePost entity) {
        // Null-safe, unlike hasKey, which calls getPostId on its argument and so needs a non-null
        // entity.
        if(entity != null) {
            return entity.getPostId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoritePost entity) {
        return entity.getPostId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run UPDATE for entities that already have a key.
        return true;
    }

}
