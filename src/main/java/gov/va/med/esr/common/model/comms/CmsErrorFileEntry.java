package gov.va.med.esr.common.model.comms;

/**
 * One row of a CMS error file. All six values are set once in the constructor and there are no
 * setters, so an entry never changes after creation. Null values are kept as given.
 */
public class CmsErrorFileEntry {
		private String formNumber;
		private String barCode;
		private String vpid;
		private String ivmCaseNumber;
		private String communicationId;
		private String errorCode;
		
		/**
		 * @param formNumber
		 * @param barCode
		 * @param vpid
		 * @param ivmCaseNumber
		 * @param communicationId
		 * @param errorCode
		 */
		public CmsErrorFileEntry(String formNumber, String barCode, String vpid, String ivmCaseNumber, String communicationId, String errorCode) {
			super();
			this.formNumber = formNumber;
			this.barCode = barCode;
			this.vpid = vpid;
			this.ivmCaseNumber = ivmCaseNumber;
			this.communicationId = communicationId;
			this.errorCode = errorCode;
		}

		/**
		 * @return the formNumber
		 */
		public String getFormNumber() {
			return formNumber;
		}

		/**
		 * @return the errorCode
		 */
		public String getErrorCode() {
			return errorCode;
		}

		/**
		 * @return the barCode
		 */
		public String getBarCode() {
			return barCode;
		}

		/**
		 * @return the communicationId
		 */
		public String getCommunicationId() {
			return communicationId;
		}

		/**
		 * @return the vpid
		 */
		public String getVpid() {
			return vpid;
		}

		/**
		 * @return the ivmCaseNumber
		 */
		public String getIvmCaseNumber() {
			return ivmCaseNumber;
		}
	}
