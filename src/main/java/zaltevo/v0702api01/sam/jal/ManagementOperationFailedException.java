package zaltevo.v0702api01.sam.jal;

/**
 * Thrown when the storage array refuses a management operation; the message says why.
 */
public class ManagementOperationFailedException extends Exception
{
	public ManagementOperationFailedException( String message )
	{
		super( message );
	} // ManagementOperationFailedException()
}
