package gov.va.med.esr.common.model.comms;

/**
 * One row of a CMS reject file. All six values are set once in the constructor and there are no
 * setters, so an entry never changes after creation. Null values are kept as given.
 */
public class CmsRejectFileEntry {
		private String formNumber;
		private String barCode;
		private String vpid;
		private String ivmCaseNumber;
		private String communicationId;
		private String code1Reject;
		
		/**
		 * @param formNumber
		 * @param barCode
		 * @param vpid
		 * @param ivmCaseNumber
		 * @param communicationId
		 * @param code1Reject
		 */
		public CmsRejectFileEntry(String formNumber, String barCode, String vpid, String ivmCaseNumber, String communicationId, String code1Reject) {
			super();
			this.formNumber = formNumber;
			this.barCode = barCode;
			this.vpid = vpid;
			this.ivmCaseNumber = ivmCaseNumber;
			this.communicationId = communicationId;
			this.code1Reject = code1Reject;
		}

		/**
		 * @return the formNumber
		 */
		public String getFormNumber() {
			return formNumber;
		}

		/**
		 * @return the code1Reject
		 */
		public String getCode1Reject() {
			return code1Reject;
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
