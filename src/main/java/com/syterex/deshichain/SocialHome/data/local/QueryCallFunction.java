package com.syterex.deshichain.SocialHome.data.local;

import androidx.room.n1_2;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

// Variant 0 runs the notification paging query on a connection; otherwise binds the query
// to a statement and reads its first column as an int, or 0 when there is no row.
public final class QueryCallFunction implements Function1 {
    public final int variant;
    public final n1_2 query;

    public QueryCallFunction(n1_2 query, int variant) {
        this.variant = variant;
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return NotificationDao_Impl$pagingSource$1.a(this.query, (SQLiteConnection) obj);
            default:
                SQLiteStatement statement = (SQLiteStatement) obj;
                // Arguments are bound before step, because stepping first would run the query
                // without them.
                this.query.b.invoke(statement);
                // step() returns false when there is no row, so an empty result reads as 0 rather
                // than throwing.
                return statement.step() ? statement.getInt(0) : 0;
        }
    }
}
