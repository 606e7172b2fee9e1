/*
 * Builds a greenDAO session that owns one DAO for Record entities and connects it to the given
 * database with its own identity scope.
 */
package dao;

import com.xiaomi.origin.talvorix.child.record.Record;
import com.xiaomi.origin.talvorix.child.record.RecordDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecordDaoSession extends AbstractDaoSession {
    private final DaoConfig daoConfig;
    private final RecordDao recordDao;

    public RecordDaoSession(Database database, IdentityScopeType identityScopeType,
                            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(database);
        // The config from the shared map is cloned, so initialising the identity scope below
        // changes only this session's copy; if the map has no RecordDao entry, get returns null
        // and the clone call throws.
        daoConfig = daoConfigMap.get(RecordDao.class).clone();
        daoConfig.initIdentityScope(identityScopeType);
        recordDao = new RecordDao(daoConfig, this);
        // Registering lets the session's generic entity methods find recordDao when they are given
        // Record objects.
        registerDao(Record.class, recordDao);
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }
}
