package app.accounts.grouping

/**
 * Idle until a chosen origin is saved; Saving while the migration runs, then Success or Failure.
 */
sealed class MigrationState
{
    object Idle : MigrationState()
    object Saving : MigrationState()
    object Success : MigrationState()
    object Failure : MigrationState()
}
