package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.meta.EntityModel;
import io.requery.sql.EntityDataStore;
import io.requery.sql.SchemaModifier;
import io.requery.sql.TableCreationMode;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteDataSource;

import java.io.File;

/**
 * Opens a store the way a caller does: the tables of a model created on a fresh SQLite file, with
 * foreign keys enforced, and an EntityDataStore over it.
 */
public final class SqliteStore {

    private SqliteStore() {
    }

    public static EntityDataStore<Persistable> open(File file, EntityModel model) {
        SQLiteConfig config = new SQLiteConfig();
        config.enforceForeignKeys(true);
        SQLiteDataSource dataSource = new SQLiteDataSource(config);
        dataSource.setUrl("jdbc:sqlite:" + file.getAbsolutePath());
        new SchemaModifier(dataSource, model).createTables(TableCreationMode.CREATE);
        return new EntityDataStore<>(dataSource, model);
    }
}
